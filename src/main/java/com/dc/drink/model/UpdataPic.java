package com.dc.drink.model;

/**
 * One picture slot to upload: the local file path (empty when no picture was picked) and, once
 * uploaded, the server URL of the picture.
 */
public class UpdataPic {
    public String path;
    public String serverPath;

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
