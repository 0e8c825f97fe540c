/*
 * A field holder for media details: decoder names, the player name and a meta Bundle are public;
 * representations, duration, format, media ID and the counts are private, with no accessors here.
 */
package com.ks.component.audioplayer.core;

import android.os.Bundle;

import com.ss.ttvideoengine.strategrycenter.Representation;

import java.util.List;

public class KsMediaInfo {
    public String mAudioDecoder;
    public String mAudioDecoderImpl;
    public Bundle mMeta;
    public String mMediaPlayerName;
    public String mVideoDecoder;
    public String mVideoDecoderImpl;
    private List<Representation> mRepresentations;
    private int mComments;
    private double mDuration;
    private String mFormat;
    private int mLikes;
    private String mMediaID;
    private int mUserComment;
    private int mUserLike;
    private int mUserShare;
}
