package com.biz.sanquan.activity.mobileapproval.approvalprocess;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.bean.MobileApprovalInfo;

/**
 * The business-data tab of a process: what the process is, who started it and where it came
 * from.
 */
public class HandleProcessDataFragment extends Fragment {

    private MobileApprovalInfo mInfo;

    public HandleProcessDataFragment() {
    }

    public HandleProcessDataFragment(MobileApprovalInfo info) {
        this.mInfo = info;
        Bundle arguments = new Bundle();
        arguments.putParcelable("info", info);
        setArguments(arguments);
    }

    /**
     * Reads the fields back from the arguments, which the system keeps when it rebuilds this
     * fragment through the no-argument constructor after a rotation or a restart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = getArguments().getParcelable("info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_process_data, container, false);
        TextView data = (TextView) view.findViewById(R.id.tv_data);
        if (mInfo != null) {
            data.setText(getString(R.string.text_process_the_theme) + "：" + text(mInfo.getProcessTitle())
                    + "\n" + getString(R.string.text_process_the_name) + "：" + text(or(mInfo.getProcessDefinitionName(), mInfo.getProcessName()))
                    + "\n" + getString(R.string.text_process_the_number) + "：" + text(mInfo.getProcessInstanceId())
                    + "\n" + getString(R.string.text_application_person) + text(or(mInfo.getCreateUserName(), mInfo.getShowName()))
                    + "\n" + getString(R.string.text_process_the_from) + "：" + text(mInfo.getSource()));
        }
        return view;
    }

    /** Task rows carry the process and applicant names as these; copy and circulation rows as processName and showName. */
    private static String or(String taskField, String copyField) {
        return taskField == null ? copyField : taskField;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
