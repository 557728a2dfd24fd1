/*
 * Contract for switching ads on or off and choosing their placement through AdmobParams.
 */
package com.albevio.stickers;

public interface AdmobRequester {
    void needAdmob(boolean admob);
    void setAdmobParams(AdmobParams params);
}
