/*
 * Robolectric tests of work that starts around login or from a user screen: the daily
 * questionnaire, a forced update, the upload of error logs, face login, password and phone
 * changes, the offline request queue and the watermark camera. Different test accounts lead the
 * test server to different responses, such as asking lisi to answer questions and offering wangwu
 * an update. logIn drives the real login screen and returns at once, and waitForScreen then polls
 * until the activity records a start. Results are checked through the server's recorded calls,
 * stored bodies and uploads, or through files the app wrote.
 */
package com.biz.sanquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.biz.sanquan.Global;
import com.biz.sanquan.R;
import com.biz.sanquan.StandInTest;
import com.biz.sanquan.activity.user.CmdQueueActivity;
import com.biz.sanquan.activity.user.PasswordActivity;
import com.biz.sanquan.activity.user.PersonalFilesActivity;
import com.biz.sanquan.cmd.CommandExecutorServiceFactory;
import com.biz.sanquan.update.DownLoadService;
import com.biz.sanquan.widget.recycler.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class StartJobsTest extends StandInTest {

    /**
     * Returns straight after the click; the login request is still running, so callers must wait
     * for its outcome themselves.
     */
    private LoginActivity logIn(String name, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText(name);
        ((EditText) activity.findViewById(R.id.etPwd)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    private static Intent waitForScreen(android.app.Activity activity) {
        // A one-element array lets the lambda hand the found intent out, since captured locals
        // must be effectively final; waitFor stops on the first non-null result.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen(activity)) != null);
        return next[0];
    }

    @Test
    public void theDailyQuestionnaireIsAnsweredAfterLogIn() {
        // For lisi the server requires the questionnaire, so login leads to QuestionActivity
        // instead of the home screen.
        Intent next = waitForScreen(logIn("lisi", "654321"));
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, next).setup().get();
        // The answer is found by the text it shows, and its tick is the ImageView in the same row,
        // reached through the text's parent.
        View answer = ViewFinder.withText(question.findViewById(R.id.ll_question_content), "零下18度以下");
        android.widget.ImageView tick = (android.widget.ImageView) ((View) answer.getParent()).findViewById(R.id.iv_question_item_check);
        // A drawable on the tick shows the option row was fully bound before it is clicked.
        assertTrue(tick.getDrawable() != null);
        tick.performClick();
        question.findViewById(R.id.btn_question_next).performClick();
        waitFor(() -> server.calls().contains("dmsQuestionApiController:submitAnswerInfo"));
        // The first stored questionnaire body carries the answers in dataJson, which must name
        // question Q1.
        assertTrue(server.stored("dmsQuestionApiController").get(0).get("dataJson").getAsString().contains("Q1"));
    }

    @Test
    public void aForcedUpdateDownloadsTheNewVersion() throws Exception {
        LoginActivity activity = logIn("wangwu", "111111");
        // wangwu's login brings up the update dialog; confirming it must start DownLoadService.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewFinder.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.dialog_yes));
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        // handleIntent runs the service's work synchronously on the test thread, so the APK is
        // written by the time the next line checks it is non-empty.
        Robolectric.buildIntentService(DownLoadService.class, service).handleIntent();
        assertTrue(new File(Global.FILE_SAVE_TEMP_DIR, "sanquan.apk").length() > 0);
    }

    @Test
    public void theFirstLogInOfADayUploadsTheErrorLogs() throws Exception {
        // A log file from before the login, holding a small JSON body, must be uploaded once by
        // the first login of the day with the user's name attached.
        File log = new File(Global.FILE_SAVE_LOG_DIR, "Android_20261217_0800.txt");
        log.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("{\"url\":\"x\"}".getBytes("UTF-8"));
        }
        waitForScreen(logIn("zhangsan", "123456"));
        assertEquals(1, server.uploads("fileUploadServlet").size());
        assertEquals("zhangsan", server.uploads("fileUploadServlet").get(0).get("userName"));
    }

    @Test
    public void faceLogInRegistersTheFaceOnceThenLogsInByIt() {
        // On the first face login no face is registered yet, so a dialog asks for the password;
        // confirming it must lead to the home screen.
        AiLoginActivity first = Robolectric.buildActivity(AiLoginActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.etUserName)).setText("zhangsan");
        first.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ViewFinder.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("123456");
        ViewFinder.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), first.getString(R.string.btn_confirm));
        assertEquals(MainActivity.class.getName(), waitForScreen(first).getComponent().getClassName());

        // Clearing the global user and login flag makes the second activity start as a new
        // session.
        Global.setUser(null);
        Global.setIsLogin(false);
        AiLoginActivity again = Robolectric.buildActivity(AiLoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.etUserName)).setText("zhangsan");
        again.findViewById(R.id.btnLogin).performClick();
        assertEquals(MainActivity.class.getName(), waitForScreen(again).getComponent().getClassName());
        // The last password check must come before the last face-base fetch, so the second login
        // used the stored face without checking the password again; if the fetch never happened,
        // lastIndexOf returns -1 and the assertion fails.
        assertTrue(server.calls().lastIndexOf("loginPIController:checkPassword") < server.calls().lastIndexOf("loginPIController:getFaceBase"));
    }

    @Test
    public void thePasswordIsChangedOnTheServer() {
        login("zhangsan", "123456");
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_old_pwd)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText("abcdef");
        ((EditText) activity.findViewById(R.id.et_confirm_pwd)).setText("abcdef");
        activity.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the change succeeds; logging in again with the new
        // password and getting U001 proves the server took it.
        waitFor(activity::isFinishing);
        assertEquals("U001", login("zhangsan", "abcdef").getUserID());
    }

    @Test
    public void thePhoneNumberIsChangedFromThePersonalFile() {
        login("zhangsan", "123456");
        PersonalFilesActivity activity = Robolectric.buildActivity(PersonalFilesActivity.class).setup().get();
        String shown = texts(activity.getWindow().getDecorView());
        // The shown texts are label and value pairs ended by |, so name, department and position
        // are checked with their labels.
        assertTrue(shown.contains("姓名：|张三|") && shown.contains("部门：|华东销售部|") && shown.contains("职位：|业务员|"));
        ((EditText) activity.findViewById(R.id.text2)).setText("13911112222");
        ViewFinder.click(activity.getWindow().getDecorView(), "保存");
        // Saving asks for confirmation before the request is sent.
        ViewFinder.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.btn_confirm));
        // Waits for the logged-in user held in Global to carry the new number, then checks the
        // body the server stored.
        waitFor(() -> "13911112222".equals(Global.getUser().getPhoneNum()));
        assertEquals("13911112222", server.stored("loginPIController").get(0).get("phoneNum").getAsString());
    }

    @Test
    public void theOfflineQueueListsRequestsTheServerHasNotTaken() {
        login("zhangsan", "123456");
        // Stopping the server makes the request fail, so it is kept in the command queue instead
        // of being lost.
        server.stop();
        // toBlocking().single() waits on the test thread until the request's observable emits its
        // one result.
        com.biz.sanquan.net.Request.<com.biz.sanquan.bean.requestbean.GsonResponseBean<Object>>builder()
                .method("tsVisitDetailController:saveVisit").addBody("a", 1)
                .toJsonType(new com.google.gson.reflect.TypeToken<com.biz.sanquan.bean.requestbean.GsonResponseBean<Object>>() {
                }.getType()).priorityType(com.biz.sanquan.cmd.PriorityType.normal).requestPI().toBlocking().single();
        // Exactly one request must be queued, the failed save.
        waitFor(() -> CommandExecutorServiceFactory.getCommandExecutorService().getQueue().size() == 1);
        CmdQueueActivity activity = Robolectric.buildActivity(CmdQueueActivity.class).setup().get();
        // The queue screen must list that one request.
        assertEquals(1, ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void aWatermarkedPhotoIsTaken() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted through the shadow application, so the permission check
        // passes without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        login("zhangsan", "123456");
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.findViewById(R.id.take_picture).performClick();
        waitFor(activity::isFinishing);
        // The activity must finish with result code 82 and a path extra naming a non-empty photo
        // file.
        assertEquals(82, shadowOf(activity).getResultCode());
        assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra("path")).length() > 0);
    }
}
