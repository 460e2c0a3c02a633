/*
 * Runs the app's login and request code against the test server kept by StandInTest. The tests use
 * that server's stop and stored methods to cut it off and to read what it kept. Every call is made
 * blocking with toBlocking().single(), so each assertion sees the one finished response or the
 * exception it ended in.
 */
package com.biz.sanquan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.biz.sanquan.StandInTest;
import com.biz.sanquan.bean.UserAccount;
import com.biz.sanquan.bean.requestbean.GsonResponseBean;
import com.biz.sanquan.cmd.PriorityType;
import com.biz.sanquan.model.LoginModel;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

public class TransportTest extends StandInTest {

    @Test
    public void logInChecksThePasswordAgainstTheServer() {
        GsonResponseBean<UserAccount> ok = LoginModel.login("zhangsan", "123456", false, RuntimeEnvironment.getApplication())
                .toBlocking().single();
        assertTrue(ok.isEffective());
        assertEquals("U001", ok.businessObject.getUserID());
        assertEquals("P001", ok.businessObject.getUserInfoEntity().getPosId());
        assertEquals(2, ok.businessObject.getPosInfos().size());
        assertEquals("checkWok", ok.businessObject.getTpMenues().get(0).fnurl);

        GsonResponseBean<UserAccount> wrong = LoginModel.login("zhangsan", "000000", false, RuntimeEnvironment.getApplication())
                .toBlocking().single();
        // A wrong password is not an error here. The call still completes with a response that is
        // marked not effective and carries the server's message.
        assertFalse(wrong.isEffective());
        assertEquals("用户名或密码错误", wrong.getMsg());
    }

    @Test
    public void aServerThatDoesNotAnswerEndsInNetError() {
        // Stopping the server first means the login cannot connect, so the failure must come out
        // of single() as a GCResultException with the code NET_ERROR. fail() catches a login that
        // returns anyway.
        server.stop();
        try {
            LoginModel.login("zhangsan", "123456", false, RuntimeEnvironment.getApplication()).toBlocking().single();
            fail();
        } catch (GCResultException e) {
            assertEquals(ResultCode.NET_ERROR, ResultError.getResultCode(e));
        }
    }

    @Test
    public void aFindReturnsWhatWasSavedFilteredByTheRequest() {
        for (String type : new String[]{"事假", "婚假"}) {
            // The anonymous TypeToken subclass keeps the full generic type for toJsonType. Each
            // save is sent with immediate priority.
            GsonResponseBean<Object> saved = Request.<GsonResponseBean<Object>>builder().method("tsTravelLeaveController:saveLeave")
                    .addBody("leaveType", type).addBody("reason", "家中有事")
                    .toJsonType(new TypeToken<GsonResponseBean<Object>>() {
                    }.getType()).priorityType(PriorityType.immediate).requestPI().toBlocking().single();
            assertTrue(saved.isEffective());
        }
        GsonResponseBean<List<Map<String, String>>> found = Request.<GsonResponseBean<List<Map<String, String>>>>builder()
                .method("tsTravelLeaveController:findLeaveApprovalList").addBody("leaveType", "婚假")
                .toJsonType(new TypeToken<GsonResponseBean<List<Map<String, String>>>>() {
                }.getType()).priorityType(PriorityType.immediate).requestPI().toBlocking().single();
        // Two leaves were saved with different types, so a find filtered on one type gives exactly
        // one row. The server still holds both saves under the controller name.
        assertEquals(1, found.businessObject.size());
        assertEquals("家中有事", found.businessObject.get(0).get("reason"));
        assertEquals(2, server.stored("tsTravelLeaveController").size());
    }
}
