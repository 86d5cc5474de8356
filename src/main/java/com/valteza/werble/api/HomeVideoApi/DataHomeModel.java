/*
 * Holds one clip read from JSON and can be passed between components as a Parcelable. The parcel
 * constructor reads the four fields in exactly the order writeToParcel writes them. Adding or
 * reordering a field therefore means changing both methods together.
 */
package com.valteza.werble.api.HomeVideoApi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * One clip of the home feed. A bundled clip has only its URL set; it starts unliked with no likes
 * and is liked under its URL.
 */
@Getter
@Setter
public class DataHomeModel implements Parcelable {

    @SerializedName("video_id")
    @Expose
    private String videoId;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("like_count")
    @Expose
    private int likeCount;
    @SerializedName("my_like_status")
    @Expose
    private String myLikeStatus = "0";

    public DataHomeModel() {
    }

    protected DataHomeModel(Parcel in) {
        videoId = in.readString();
        videoUrl = in.readString();
        likeCount = in.readInt();
        myLikeStatus = in.readString();
    }

    public String getVideoId() {
        // Falls back to the URL when the JSON carried no id, so callers always have a key for the
        // clip. Lombok does not generate a getter where one is already written.
        return videoId != null ? videoId : videoUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoUrl);
        dest.writeInt(likeCount);
        dest.writeString(myLikeStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field to rebuild instances from a parcel, for example from a fragment's
     * arguments.
     */
    public static final Creator<DataHomeModel> CREATOR = new Creator<DataHomeModel>() {
        @Override
        public DataHomeModel createFromParcel(Parcel in) {
            return new DataHomeModel(in);
        }

        @Override
        public DataHomeModel[] newArray(int size) {
            return new DataHomeModel[size];
        }
    };
}
