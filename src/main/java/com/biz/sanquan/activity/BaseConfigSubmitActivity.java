/*
 * Builds a form of labelled rows from a list of DirectoryInfo3 entries, one row per entry, shown
 * either read-only or editable. initView reads a title and an edit flag from the launching intent.
 * In read-only mode it hides the OK button and calls initData; in edit mode it wires the button to
 * save and calls initEditData. loadDatas picks a row layout from each entry's inputType. In edit
 * mode every row gets a SendPersonalTaskInfo in sendPersonalTaskInfoMap, keyed by lableCode, and
 * the row's listeners keep its lableValue in step with the user's input, so save can read the
 * answers from that map.
 */
package com.biz.sanquan.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.NewPhotoActivity;
import com.biz.sanquan.activity.temporary.TagAdapter;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder1;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder10;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder11;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder12;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder2;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder3;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder4;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder5;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder6;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder7;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder8;
import com.biz.sanquan.activity.temporary.TemporaryViewHolder9;
import com.biz.sanquan.bean.DirectoryInfo3;
import com.biz.sanquan.bean.DirectoryInfo4;
import com.biz.sanquan.bean.NewImageInfo;
import com.biz.sanquan.bean.SendPersonalTaskInfo;
import com.biz.sanquan.utils.AppUtils;
import com.biz.sanquan.utils.DownloadUtils;
import com.biz.sanquan.utils.Lists;
import com.biz.sanquan.utils.LogUtil;
import com.biz.sanquan.utils.Utils;
import com.biz.sanquan.widget.date.DateMonthDialog;
import com.biz.sanquan.widget.date.DateSearchDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseConfigSubmitActivity extends NewPhotoActivity{

	/**
	 * Intent extra key for the toolbar title; a missing extra still passes null to Utils.getText.
	 */
	public static final String KEY_TITLE="KEY_TITLE";
	/**
	 * Intent extra key for the edit flag; when it is absent the screen opens read-only.
	 */
	public static final String KEY_EDIT="KEY_EDIT";
	
	
	LinearLayout llContent;
	Button btnOk;
	/**
	 * Set once in initView and read by every row built in loadDatas, so it must be set before
	 * loadDatas runs.
	 */
	protected  boolean isEdit;
	
	/**
	 * One submission record per lableCode. Entries are only added when absent, so a record already
	 * in the map keeps its values and its identity when rows are rebuilt.
	 */
	protected Map<String, SendPersonalTaskInfo> sendPersonalTaskInfoMap = new HashMap<>();
	protected List<SendPersonalTaskInfo> sendPersonalTaskInfoList =new ArrayList<>();
	protected  List<NewImageInfo> newImageInfos = new ArrayList<>();
	/**
	 * Set to "photo" or "default" when a T11 row or a fallback row first creates its record;
	 * otherwise it stays empty.
	 */
	protected String photoLabel = "";

	/**
	 * Starts true, so a back press deletes the listed photos unless code elsewhere clears this
	 * flag.
	 */
	protected boolean ifNotSubmit=true;
	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_personal_task_config);
		llContent = (LinearLayout) findViewById(R.id.ll_content);
		btnOk=(Button)findViewById(R.id.btn_ok);


		// Both extras are read before the branch below, because isEdit decides which setup path
		// runs and how loadDatas later builds each row.
		String title=getIntent().getStringExtra(KEY_TITLE);
		isEdit= getIntent().getBooleanExtra(KEY_EDIT,false);
		setToolbarTitle(Utils.getText(title));
		// Read-only mode has nothing to submit, so the OK button is removed from the layout rather
		// than only disabled.
		if (!isEdit){
			btnOk.setVisibility(View.GONE);
			initData();
		}else {
			addViewClick(btnOk, v -> {save();});
			initEditData();
		}


	}


	/**
	 * 判断是否提交，若没有提交则删除图片
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event with repeat count zero triggers the cleanup, so a held key
		// does not delete the same files again; the default back handling runs in both branches.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0&&ifNotSubmit)
		{
			// Each name returned by getLimitPhoto is passed to deteleBeforeImage, one call per
			// entry, before the activity handles the key.
			List<String> photoNames=getLimitPhoto();
			for (int i=0;i<photoNames.size();i++){
				deteleBeforeImage(photoNames.get(i));
			}

			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called from initView when not editing.
	 */
	protected abstract void initData();
	/**
	 * Called from initView when editing; the OK button is already wired to save at that point.
	 */
	protected abstract void initEditData();
	protected abstract void save();

	protected void loadDatas(List<DirectoryInfo3> data) {
		LogUtil.print("loadDatas:" + data.size());
		// Clears existing rows first, so a second call replaces the form instead of appending a
		// copy.
		llContent.removeAllViews();

		// Each entry becomes exactly one child view; every branch inflates a layout, so view is
		// never null when it is added.
		for (final DirectoryInfo3 info3 : data) {
			View view=null;
			if (TextUtils.equals(info3.inputType,"T01")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t01_layout,null,false);
				TemporaryViewHolder1 viewHolder1=new TemporaryViewHolder1(view);
				viewHolder1.title.setText(info3.lableName);
				viewHolder1.postfix.setText(info3.postfix);
				// Read-only T01 shows the stored value and locks the field; no map record is made
				// for it.
				if (!isEdit){
					Utils.setText(viewHolder1.text,info3.lableValue);
					Utils.setUnEditable(viewHolder1.text);
				}else {
					//修改输入值
					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}
					viewHolder1.text.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							// Stores the full current text on every edit, so the record always
							// holds the latest input, including an empty string.
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue=s.toString();
						}
					});
				}
			}else if (TextUtils.equals(info3.inputType,"T02")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t02_layout,null,false);
				TemporaryViewHolder2 viewHolder1=new TemporaryViewHolder2(view);
				viewHolder1.title.setText(info3.lableName);
				viewHolder1.postfix.setText(info3.postfix);
				if (!isEdit){
					viewHolder1.text.setText(info3.lableValue);
					Utils.setUnEditable(viewHolder1.text);
				}else {

					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}
					viewHolder1.text.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue=s.toString();
						}
					});
				}
			}else if (TextUtils.equals(info3.inputType,"T03")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t03_layout,null,false);
				TemporaryViewHolder3 viewHolder1=new TemporaryViewHolder3(view);
				viewHolder1.title.setText(info3.lableName);
				viewHolder1.postfix.setText(info3.postfix);
				if (!isEdit){
					viewHolder1.text.setText(info3.lableValue);
					Utils.setUnEditable(viewHolder1.text);
				}else {
					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}

					viewHolder1.text.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							String editable = s.toString();
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue=editable;
							// keep at most two decimal places
							int index = editable.indexOf(".");
							if (index<=0){
								return;
							}
							if (editable.length() - index - 1 > 2) {
								s.delete(index + 3, index + 4);
							}
						}
					});
				}
			}else if (TextUtils.equals(info3.inputType,"T04")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t04_layout,null,false);
				TemporaryViewHolder4 viewHolder1=new TemporaryViewHolder4(view);
				viewHolder1.title.setText(info3.lableName);
				viewHolder1.postfix.setText(info3.postfix);
				if (!isEdit){
					viewHolder1.text.setText(info3.lableValue);
					Utils.setUnEditable(viewHolder1.text);
				}else {
					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}
					viewHolder1.text.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							String editable = s.toString();
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue=editable;
							// keep at most two decimal places
							int index = editable.indexOf(".");
							if (index<=0){
								return;
							}
							// Same trimming as T03: with more than two digits after the point, the
							// character at index + 3 is removed, and the re-entered watcher stores
							// the shortened text.
							if (editable.length() - index - 1 > 2) {
								s.delete(index + 3, index + 4);
							}
						}
					});
				}
			}else if (TextUtils.equals(info3.inputType,"T05")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t05_06_layout,null,false);
				TemporaryViewHolder5 viewHolder1=new TemporaryViewHolder5(view);
				viewHolder1.title.setText(info3.lableName);
				viewHolder1.time.setHint("请选择");
				// The click listener is attached in both modes but only opens the month picker
				// when editing; read-only rows just show lableValue.
				viewHolder1.time.setOnClickListener(v -> {
					if (isEdit) {
						chooseTime("选择日期", viewHolder1.time);
					}
				});
				if (!isEdit){
					viewHolder1.time.setText(info3.lableValue);
				}else {
					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}
					// The picker writes into this TextView with setText, and this watcher copies
					// that text into the record, so the chosen month reaches lableValue.
					viewHolder1.time.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue=s.toString();
						}
					});
				}
			}else if (TextUtils.equals(info3.inputType,"T06")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t05_06_layout,null,false);
				TemporaryViewHolder6 viewHolder1=new TemporaryViewHolder6(view);
				viewHolder1.title.setText(info3.lableName);
				viewHolder1.time.setHint("请选择");
				// Same as T05 but with a year-month-day picker.
				viewHolder1.time.setOnClickListener(v -> {
					if (isEdit) {
						chooseTimeYMD("选择日期", viewHolder1.time);
					}
				});
				if (!isEdit){
					viewHolder1.time.setText(info3.lableValue);
				}else {
					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}
					viewHolder1.time.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue=s.toString();
						}
					});
				}
			}else if (TextUtils.equals(info3.inputType,"T07")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t07_layout,null,false);
				TemporaryViewHolder7 viewHolder1=new TemporaryViewHolder7(view);
				viewHolder1.title.setText(info3.lableName);
				List<String> sources7=new ArrayList<>();
				// Tag names are collected in dictionaryValue order, so a selected tag position in
				// edit mode indexes the matching DirectoryInfo4.
				for(DirectoryInfo4 info4:info3.dictionaryValue){
					sources7.add(info4.dictName);
				}
				if (!isEdit){
					// Read-only mode gives the adapter the DirectoryInfo4 objects directly with
					// checked mode 0; edit mode below gives it only the names.
					TagAdapter<DirectoryInfo4> adapter = new TagAdapter<>(getActivity());
					// no selection
					viewHolder1.single.setTagCheckedMode(0);
					viewHolder1.single.setAdapter(adapter);
					adapter.onlyAddAll(info3.dictionaryValue);
				}else {
					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}
					TagAdapter<String> adapter = new TagAdapter<>(getActivity());
					// single selection
					viewHolder1.single.setTagCheckedMode(1);
					viewHolder1.single.setAdapter(adapter);
					viewHolder1.single.setOnTagSelectListener((parent, selectedList) -> {
						// In single-select mode the list holds at most one position, whose
						// dictCode replaces lableValue. An empty list leaves the previous value in
						// place.
						for (int selectedId : selectedList) {
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue = info3.dictionaryValue.get(selectedId).dictCode;
						}
					});
					adapter.onlyAddAll(sources7);
				}

			}else if (TextUtils.equals(info3.inputType,"T08")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t08_layout,null,false);
				TemporaryViewHolder8 viewHolder1=new TemporaryViewHolder8(view);
				viewHolder1.title.setText(info3.lableName);

				List<String> sources8=new ArrayList<>();
				for(DirectoryInfo4 info4:info3.dictionaryValue){
					sources8.add(info4.dictName);
				}
				if (!isEdit){

					TagAdapter<DirectoryInfo4> adapter = new TagAdapter<>(getActivity());
					// no selection
					viewHolder1.mutil.setTagCheckedMode(0);
					viewHolder1.mutil.setAdapter(adapter);
					adapter.onlyAddAll(info3.dictionaryValue);
				}else {
					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}
					TagAdapter<String> adapter = new TagAdapter<>(getActivity());
					// multiple selection
					viewHolder1.mutil.setTagCheckedMode(2);
					viewHolder1.mutil.setAdapter(adapter);

					viewHolder1.mutil.setOnTagSelectListener((parent, selectedList) -> {
						// An empty selection clears the value; otherwise codes are prepended one
						// by one. Example: positions 0 then 2 with codes A and C give "A," and
						// then "C,A,", so the result is in reverse order with a trailing comma.
						if (Lists.isEmpty(selectedList)){
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue = "";
						}else {
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue = "";
							for (int selectedId : selectedList) {
								sendPersonalTaskInfoMap.get(info3.lableCode).lableValue = info3.dictionaryValue.get(selectedId).dictCode + "," + sendPersonalTaskInfoMap.get(info3.lableCode).lableValue;
							}
						}
					});
					adapter.onlyAddAll(sources8);
				}
			}else if (TextUtils.equals(info3.inputType,"T09")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t09_layout,null,false);
				TemporaryViewHolder9 viewHolder1=new TemporaryViewHolder9(view);
				viewHolder1.title.setText(info3.lableName);

				// Read-only T09 shows a text view instead of the spinner, listing only entries
				// whose isSelected is 1.
				if (!isEdit){
					viewHolder1.text.setVisibility(View.VISIBLE);
					viewHolder1.spinner.setVisibility(View.GONE);
					// Counts matches so a comma goes before every name except the first: with two
					// selected names a and b the text becomes "a,b".
					int selected=0;//控制","符号添加
					for (DirectoryInfo4 directoryInfo4:info3.dictionaryValue){
						if (directoryInfo4.isSelected==1){
							selected++;
							if (selected>1){
								viewHolder1.text.append(",");
							}
							viewHolder1.text.append(directoryInfo4.dictName);
						}
					}
				}else {
					viewHolder1.text.setVisibility(View.GONE);
					viewHolder1.spinner.setVisibility(View.VISIBLE);
					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}
					// The spinner's selection listener writes into the record fetched here, so the
					// record must exist before this call.
					showSpinner(sendPersonalTaskInfoMap.get(info3.lableCode),viewHolder1.spinner,info3.dictionaryValue);
				}
			}else if (TextUtils.equals(info3.inputType,"T10")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t10_layout,null,false);
				TemporaryViewHolder10 viewHolder1=new TemporaryViewHolder10(view);
				viewHolder1.title.setText(info3.lableName);

				if (!isEdit){
					viewHolder1.text.setText(info3.lableValue);
					Utils.setUnEditable(viewHolder1.text);
				}else {

					if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
						SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
						sendPersonalTaskInfo.lableCode=info3.lableCode;
						sendPersonalTaskInfo.configId=info3.configId;
						sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
					}
					viewHolder1.text.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							// Reads the TextView's text instead of the Editable; both hold the
							// same content when afterTextChanged runs.
							sendPersonalTaskInfoMap.get(info3.lableCode).lableValue=viewHolder1.text.getText().toString();
						}
					});
				}
			}else if (TextUtils.equals(info3.inputType,"T11")){
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t11_layout,null,false);
				TemporaryViewHolder11 viewHolder1=new TemporaryViewHolder11(view);
				// Photo rows use the shared NewPhotoActivity photo grid, sized by getPhotoCount.
				NewPhotoActivity.ImageAdapter photoAdapter=addPhotoView(viewHolder1.linear,getPhotoCount(),"","","",0);
				// Unlike other types, the T11 record is created in both modes, with lableValue set
				// to the fixed marker "photo" rather than to user input.
				if (sendPersonalTaskInfoMap.get(info3.lableCode)==null){
					SendPersonalTaskInfo sendPersonalTaskInfo=new SendPersonalTaskInfo();
					sendPersonalTaskInfo.lableCode=info3.lableCode;
					sendPersonalTaskInfo.configId=info3.configId;
					sendPersonalTaskInfo.lableValue = "photo";
					photoLabel = "photo";
					sendPersonalTaskInfoMap.put(info3.lableCode,sendPersonalTaskInfo);
				}
				if (!isEdit){
					photoAdapter.setEdit(false);
					// Existing pictures are only fetched in read-only mode and only when the list
					// is non-empty; edit mode starts with an editable, empty grid.
					if (Lists.isNotEmpty(info3.picVoList)){
						downloadPic(info3.picVoList, photoAdapter);
					}
				}else {
					photoAdapter.setEdit(true);
				}
			}else {
				// Any other inputType, including null, falls back to a title-only row whose record
				// holds the fixed value "default".
				view= LayoutInflater.from(getBaseContext()).inflate(R.layout.item_t12_layout,null,false);
				TemporaryViewHolder12 viewHolder112=new TemporaryViewHolder12(view);
				viewHolder112.tvTitle.setText(info3.lableName);
				if (sendPersonalTaskInfoMap.get(info3.lableCode) == null) {
					SendPersonalTaskInfo info = new SendPersonalTaskInfo();
					info.lableCode = info3.lableCode;
					info.configId = info3.configId;
					info.lableValue = "default";
					photoLabel = "default";
					sendPersonalTaskInfoMap.put(info3.lableCode, info);
				}
			}

			Log.e("test","addview:"+info3.inputType);
			llContent.addView(view);
		}
	}

	/**
	 * Downloads the pictures off the main thread and hands the results to the photo adapter on the
	 * main thread. The progress view is dismissed on both success and error.
	 */
	private void downloadPic(List<DirectoryInfo3.ImageBean> picVoList, NewPhotoActivity.ImageAdapter photoAdapter) {
		showProgressView(getString(R.string.loading_data));
		// Collects imgPath from each bean in list order, so returned paths match the order of
		// picVoList.
		Observable.<List<String>>create(subscriber -> {
			List<String>  oldurls=new ArrayList<>();
			for (DirectoryInfo3.ImageBean imageBean:picVoList){
				oldurls.add(imageBean.imgPath);
			}
			// downloadSyn blocks, which is why the emitter runs on Schedulers.newThread.
			List<String> photoUrls= DownloadUtils.build(getActivity(), getUser_2().getUserName())
					.downloadSyn(oldurls);
			subscriber.onNext(photoUrls);
			subscriber.onCompleted();
		} ).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(photoUrls ->{
					if (photoUrls!=null){
						// Adds at most the first three paths (indexes 0 to 2); any further
						// pictures are ignored.
						for (int i=0;i<photoUrls.size()&&i<=2;i++){
							addUrl(photoUrls.get(i),photoAdapter);
						}
					}
					dissmissProgressView();
				}, throwable -> {
					Log.e("test", "downloadPic", throwable);
					dissmissProgressView();
				});
	}

	/**
	 * Opens a month picker across the bottom of the screen at full screen width. The chosen month
	 * is written into tvTime, whose text watcher copies it to the record.
	 */
	private void chooseTime(String title, TextView tvTime) {
		DateMonthDialog dialog = new DateMonthDialog(this, title, 2017, 1);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams dialogIp = dialogWindow.getAttributes();
		dialogIp.width = AppUtils.getScreenWidth(this);
		dialogWindow.setAttributes(dialogIp);
		dialogWindow.setWindowAnimations(R.style.AnimBottom);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialog.show();
		dialog.setOnMonthSelectedListener((year, monthOfYear) -> {
			String time = String.valueOf(year);
			// Months below 10 get a leading zero, so month 3 becomes "-03" and month 11 becomes
			// "-11", giving a year-month string.
			time = monthOfYear < 10 ? time + "-0" + String.valueOf(monthOfYear) : time + "-" + String.valueOf(monthOfYear);
			tvTime.setText(time);
			// Returning true from the listener reports the selection as handled to
			// DateMonthDialog.
			return true;
		});
	}
	/**
	 * Same bottom, full-width dialog as chooseTime, but a year-month-day selection is written into
	 * tvTime.
	 */
	private void chooseTimeYMD(String title, TextView tvTime) {
		DateSearchDialog dialog = new DateSearchDialog(this, title);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams dialogIp = dialogWindow.getAttributes();
		dialogIp.width = AppUtils.getScreenWidth(this);
		dialogWindow.setAttributes(dialogIp);
		dialogWindow.setWindowAnimations(R.style.AnimBottom);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dialog.show();
		dialog.setOnTimeSelectedListener((year, monthOfYear, dayOfMonth) -> {
			String time = String.valueOf(year);
			time =monthOfYear < 10 ? time + "-0" + String.valueOf(monthOfYear):time + "-" + String.valueOf(monthOfYear) ;
			// The month is padded to two digits but the day is not, so day 5 is appended as "5"
			// rather than "05".
			time = time + "-" + String.valueOf(dayOfMonth);
			tvTime.setText(time);
		});
	}

	/**
	 * Fills the spinner with dictName values in dictionaryValue order, so a spinner position
	 * indexes the matching DirectoryInfo4 when writing the record.
	 */
	private void showSpinner(SendPersonalTaskInfo sendPersonalTaskSubmitItemInfo,Spinner spinner,List<DirectoryInfo4> dictionaryValue){
		List<String> sources=new ArrayList<>();
		for(DirectoryInfo4 info4:dictionaryValue){
			sources.add(info4.dictName);
		}
		final ArrayAdapter<String> spinItemAdapter=new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,sources);
		spinItemAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinItemAdapter);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The code goes to lableValue for submission and the display name to
				// lableSpinnerText. Android spinners also report their initial selection, so the
				// first entry's code can be stored without any user action.
				sendPersonalTaskSubmitItemInfo.lableValue = dictionaryValue.get(position).dictCode;
				sendPersonalTaskSubmitItemInfo.lableSpinnerText=dictionaryValue.get(position).dictName;
				parent.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				parent.setVisibility(View.VISIBLE);
			}
		});
		// Returning false lets the spinner handle its own touches.
		spinner.setOnTouchListener((view,motionEvent)->false);
		spinner.setOnFocusChangeListener((view,hasFocus)->{
		});
	}
}
