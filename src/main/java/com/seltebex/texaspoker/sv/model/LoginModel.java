/*
 * LoginModel holds a login name, password, description and a status byte. The five constants give
 * the status values 0, 1, -1, 2 and 3. m_nStatus starts at 0, which equals UN_LOGIN. setStatus
 * stores any byte, so nothing limits the status to these constants.
 */
package com.seltebex.texaspoker.sv.model;

public class LoginModel {
    public static final byte UN_LOGIN = 0;
    public static final byte LOGIN_SUCCESS = 1;
    public static final byte LOGIN_FAIL = -1;
    public static final byte LOGIN_HALL = 2;
    public static final byte LOGIN_PLAYING = 3;

    /**
     * Name, password and description stay null until their setters run.
     */
    private String m_strLoginName = null;
    private String m_strLoginPwd = null;
    private byte m_nStatus = 0;
    private String m_strDescription = null;

    public LoginModel() {
    }

    public void setName(String value) {
        m_strLoginName = value;
    }

    public void setPassword(String value) {
        m_strLoginPwd = value;
    }

    public void setStatus(byte value) {
        m_nStatus = value;
    }

    public void setDescription(String value) {
        m_strDescription = value;
    }

    public String getName() {
        return m_strLoginName;
    }

    public String getPassword() {
        return m_strLoginPwd;
    }

    public byte getStatus() {
        return m_nStatus;
    }

    public String getDescription() {
        return m_strDescription;
    }
}
