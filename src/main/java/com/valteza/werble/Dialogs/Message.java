/*
 * Holds the user-facing texts for dialogs as public static fields; DownloadVideo, for example,
 * uses errorTitle and downloadFailure. The fields are not final, so code that reassigns one
 * changes the text of every dialog shown after that.
 */
package com.valteza.werble.Dialogs;

public class Message {
    public static String errorTitle = "Error";
    public static String downloadFailure = "Unable to download";
    public static String errormessage = "something went wrong please try after sometime";
    public static String doneTitle = "Done!";
    public static String saveSuccessfullyMeassage = "Video Saved in CameraRoll successfully";
    public static String alertTitle = "ALERT";
    public static String notInstalledAlert = " is not installed on your Phone";
    public static String alreadySaved ="Video Already Saved ";
    public static String alreadypurchased="In App Purchase ";
    public static String nointernet="No Internet Accesss";

}
