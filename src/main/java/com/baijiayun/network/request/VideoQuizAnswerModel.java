package com.baijiayun.network.request;

import java.io.Serializable;

/** An answer to a video quiz (or a skip) as sent to the video cloud. */
public class VideoQuizAnswerModel implements Serializable {
    /**
     * 0 is replaced by the player's current video id in sendVideoQuizAnswer.
     */
    public long videoId;
    public String quizId;
    public String answer;
    public boolean skip;
    public String token;
    public String userName;
    public String userNumber;
}
