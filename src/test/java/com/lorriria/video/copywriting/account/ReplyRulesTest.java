package com.lorriria.video.copywriting.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorriria.video.copywriting.host.StandInServer;
import com.lorriria.video.copywriting.loginAndVip.model.PolicyInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;

/**
 * The app's client (RxHttp as App.onCreate sets it up through RxHttpManager, with EncryptInterceptor and
 * ResponseInterceptor) copies an md5-checked "data" into "obj" and turns a reply whose objKey does not match into code -1.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyRulesTest {

    private static PolicyInfoModel policy() {
        return RxHttp.postForm("api/getPolicyInfo").add("umengid", "com.lorriria.video.copywriting")
                .add("channelId", "0").asClass(PolicyInfoModel.class).blockingFirst();
    }

    @Test
    public void checkedReplyIsCopiedIntoObjAndMismatchBecomesMinusOne() throws Exception {
        StandInServer.start();
        PolicyInfoModel ok = policy();
        assertEquals(200, ok.getCode());
        assertEquals("privacy_policy.html", ok.getObj().getPageUrl());

        StandInServer.admin("corrupt_next_objkey", "{}");
        PolicyInfoModel bad = policy();
        assertEquals(-1, bad.getCode());
        assertEquals("登录失败，请检查您的账号信息！", bad.getMsg());
        assertNull(bad.getObj());
    }
}
