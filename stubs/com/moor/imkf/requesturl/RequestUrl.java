// Stand-in for the 7moor customer-service SDK (com.moor.imkf.requesturl): the server choice; the stand-in chat is local, so it is only accepted.
package com.moor.imkf.requesturl;

public class RequestUrl {

    public static final int TENCENT_REQUEST = 1;

    public static void setRequestBasic(int request) {
    }
}
