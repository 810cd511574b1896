/*
 * Runs real requests from RequestHandler's API through its transformers and checks what a
 * RequestAction receives. A reply with ResultCode 1 must arrive as typed data, while any other
 * code must give onNullResponse and a toast of the server's ResultMessage. The last test shows
 * that user calls succeed only after login() supplies the session headers. The expected messages
 * match the failures that ChargeServer raises.
 */
package com.quamero.charge.util.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.data.model.account.UserLoginRequest;
import com.quamero.charge.data.model.account.UserLoginResponse;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.util.global.CommonUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChargeServer;

/** The transformer's result-code rule, the fastjson conversion and the session headers. */
public class RequestHandlerTest extends AppTestCase {

    /** Records what a RequestAction is handed. */
    static class Result<T> extends RequestAction<T> {
        /**
         * Volatile, so that values written by the callback thread are seen by the test thread
         * polling done().
         */
        volatile T data;
        volatile boolean nulled;

        @Override
        public void response(T d) {
            data = d;
        }

        @Override
        public void onNullResponse() {
            nulled = true;
        }

        /**
         * True once either callback has fired.
         */
        boolean done() {
            return data != null || nulled;
        }
    }

    @Test
    public void codeOneGivesTypedDataOtherCodesToastAndGiveNull() {
        Result<List<ElectricPile>> piles = new Result<>();
        // An empty search key filters nothing, so the list must not be empty.
        RequestHandler.getApi().GetElectricPiles("")
                .compose(RequestHandler.<List<ElectricPile>>ioMainTransformer())
                .subscribe(piles, CommonUtil.ACTION_EXCEPTION);
        Result<UserLoginResponse> login = new Result<>();
        // A seeded mobile with a wrong password makes the server reply with ResultCode 0.
        RequestHandler.getApi().UserLogin(new UserLoginRequest(ChargeServer.SEED_MOBILE, "wrong", 1, ""))
                .compose(RequestHandler.<UserLoginResponse>getTransformer())
                .subscribe(login, CommonUtil.ACTION_EXCEPTION);
        // Both calls are in flight at once; the test waits for both of them.
        await(() -> piles.done() && login.done());

        assertFalse(piles.data.isEmpty());
        ElectricPile first = piles.data.get(0); // a typed element, not a raw JSON object
        assertFalse(first.getName().isEmpty());
        // A failed reply calls onNullResponse and never response.
        assertTrue(login.nulled);
        assertNull(login.data);
        // The toast is shown through the main looper, so pending work runs before it is read.
        idle();
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionHeadersReachTheServer() {
        // No session exists yet, so the server answers with "请先登录".
        Result<UserBean> out = new Result<>();
        RequestHandler.getApi().GetUser(1).compose(RequestHandler.<UserBean>getTransformer())
                .subscribe(out, CommonUtil.ACTION_EXCEPTION);
        await(() -> out.done());
        assertTrue(out.nulled);
        idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login();
        Result<UserBean> in = new Result<>();
        RequestHandler.getApi().GetUser(1).compose(RequestHandler.<UserBean>getTransformer())
                .subscribe(in, CommonUtil.ACTION_EXCEPTION);
        await(() -> in.done());
        // With a session for user 1, the call returns that user's seeded nickname.
        assertEquals("Tester", in.data.getNickName());
    }
}
