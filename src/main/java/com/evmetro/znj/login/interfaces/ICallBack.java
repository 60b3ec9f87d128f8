package com.evmetro.znj.login.interfaces;

/**
 * The action parked until a login ends: onPostExecute after a successful login, onCancelled when
 * the user leaves the login.
 */
public interface ICallBack {

    void onPostExecute();

    void onCancelled();
}
