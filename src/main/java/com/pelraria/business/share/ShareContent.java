/*
 * Holds what one share needs (texts, target URL, image sources, thumbnail bytes and a type) and
 * carries it between components as a Parcelable, as QQShareActivity does through its intent.
 * writeToParcel and the Parcel constructor form one format: each field is written and read back in
 * the same order. CREATOR delegates to ShareContentCreator to rebuild instances.
 */
package com.pelraria.business.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ShareContent implements Parcelable {
    /**
     * Android looks up this static field by name to unparcel the class.
     */
    public static final Creator<ShareContent> CREATOR = new ShareContentCreator();
    private Bitmap bitmap;
    private String description;
    private File imageFile;
    private String imageUrl;
    private boolean localImage;
    private String name;
    private String subtitle;
    private String summary;
    /**
     * PNG bytes filled in by ShareHelper.doShare and used by WeChatShareSender as the message
     * thumbnail.
     */
    private byte[] thumbData;
    private String targetUrl;
    private String title;
    /**
     * WeChatShareSender only sends when this is 3.
     */
    private int type;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the value is 0.
        return 0;
    }
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getDescription() {
        return this.description;
    }

    public File getImageFile() {
        return this.imageFile;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getSummary() {
        return this.summary;
    }

    public byte[] getThumbData() {
        return this.thumbData;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public boolean isLocalImage() {
        return this.localImage;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageFile(File file) {
        this.imageFile = file;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShareContent() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * one on only one side shifts every later read onto the wrong data.
     */
    protected ShareContent(Parcel parcel) {
        this.type = parcel.readInt();
        this.name = parcel.readString();
        this.subtitle = parcel.readString();
        this.targetUrl = parcel.readString();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.summary = parcel.readString();
        // Null arrays, null strings and a null bitmap round-trip as null through these Parcel
        // calls.
        this.thumbData = parcel.createByteArray();
        this.bitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
        // File is Serializable, so the image file travels as a serialized object.
        this.imageFile = (File) parcel.readSerializable();
        // Stored as one byte, 1 for true; any non-zero byte reads back as true.
        this.localImage = parcel.readByte() != 0;
        this.imageUrl = parcel.readString();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.targetUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.summary);
        parcel.writeByteArray(this.thumbData);
        parcel.writeParcelable(this.bitmap, flags);
        parcel.writeSerializable(this.imageFile);
        parcel.writeByte(this.localImage ? (byte) 1 : 0);
        parcel.writeString(this.imageUrl);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }
}
