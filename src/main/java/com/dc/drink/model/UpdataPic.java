package com.dc.drink.model;

/**
 * One picture slot to upload: the local file path (empty when no picture was picked) and, once
 * uploaded, the server URL of the picture; a form's slot also has its placeholder picture, its
 * name (tip) and the request parameter its URL is sent under.
 */
public class UpdataPic {
    public String path;
    public String serverPath;
    public int picRes;
    public String tip;
    public String parameter;

    public UpdataPic() {
    }

    public UpdataPic(int picRes, String tip, String parameter) {
        this.picRes = picRes;
        this.tip = tip;
        this.parameter = parameter;
    }

    public int getPicRes() {
        return picRes;
    }

    public String getTip() {
        return tip;
    }

    public String getParameter() {
        return parameter;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }
}
