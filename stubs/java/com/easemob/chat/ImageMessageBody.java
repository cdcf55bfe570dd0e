// Stand-in for the Easemob chat SDK (com.easemob), which can't be had: a picture message's body,
// the picture's file.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends MessageBody {

    private final String fileName;
    private final String localUrl;

    public ImageMessageBody(File imageFile) {
        this(imageFile.getName(), imageFile.getAbsolutePath());
    }

    ImageMessageBody(String fileName, String localUrl) {
        this.fileName = fileName;
        this.localUrl = localUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    public String toString() {
        return "image:" + fileName;
    }
}
