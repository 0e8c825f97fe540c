package com.ks.component.videoplayer.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ks.component.videoplayer.entity.DataSource;
import com.ks.component.videoplayer.player.IdleState;
import com.ks.component.videoplayer.player.State;
import com.ks.component.videoplayer.render.SurfaceViewRender;
import com.ks.component.videoplayer.render.TextureViewRender;

import app.component.ComponentManager;
import app.player4.AspectRatio;
import app.render.VideoSurface;
import eventbus.EventHub;
import eventbus.SubscriptionManager;
import kotlin.Unit;
import player.PlayerController;
import player.PlayerController2;

/**
 * The video player view: a PlayerController2 playing into a texture or surface render, shown in a
 * ContainerComponent that also hosts the skins (receiver group) and turns touches into events.
 * Player events go out through mEventSender and can be subscribed to on mEventSubscriber.
 */
public class KSVideoView extends FrameLayout {
    public PlayerController2 ksPlayer;
    public final EventHub mEventSender;
    public final SubscriptionManager mEventSubscriber;
    public int mRenderType = VideoSurface.RenderType.INSTANCE.getPlatformDefault();
    protected final ContainerComponent mContainer;
    private VideoSurface mRender;
    private AspectRatio mAspectRatio;

    public KSVideoView(Context context) {
        super(context);
        ksPlayer = new PlayerController2();
        mEventSender = ksPlayer.getEventSender();
        mEventSubscriber = ksPlayer.getEventBus();
        mContainer = new ContainerComponent(context);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer.bindPlayer(mEventSender, mEventSubscriber, ksPlayer);
        initEventListeners();
    }

    /**
     * Subscribes to the player's events; subclasses add their own after calling this. The render
     * follows the video's size (event -1017).
     */
    public void initEventListeners() {
        mEventSubscriber.subscribePlayerEvent(event -> {
            if (event.getMEventType() == -1017 && mRender != null) {
                mRender.setVideoSize(event.getWidth(), event.getHeight());
                mRender.setSurfaceSize(event.getWidth(), event.getHeight());
            }
            return Unit.INSTANCE;
        });
    }

    /** Renders into a new TextureView (TYPE_TEXTURE) or SurfaceView (any other type). */
    public void setRenderType(int renderType) {
        releaseRenderer();
        mRenderType = renderType;
        if (renderType == VideoSurface.RenderType.TYPE_NONE) return;
        VideoSurface render = renderType == VideoSurface.RenderType.TYPE_TEXTURE
                ? new TextureViewRender(getContext()) : new SurfaceViewRender(getContext());
        render.setRenderCallback(new VideoSurface.RenderCallback() {
            @Override
            public void onSurfaceCreated(@NonNull VideoSurface.SurfaceCallback callback) {
                bindSurface(callback);
            }

            @Override
            public void onSurfaceChanged(@NonNull VideoSurface.SurfaceCallback callback, int sizeType, int width, int height) {
            }

            @Override
            public void onSurfaceSizeChanged(@NonNull VideoSurface.SurfaceCallback callback, int width, int height) {
                bindSurface(callback);
            }
        });
        if (mAspectRatio != null) render.setMeasureHelper(mAspectRatio);
        mRender = render;
        mContainer.setRenderView(render.getRenderView());
    }

    private void bindSurface(VideoSurface.SurfaceCallback callback) {
        PlayerController player = ksPlayer;
        if (player != null) callback.onSurfaceReady(player);
    }

    /** Kept for the renders that later setRenderType calls create. */
    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio;
        if (mRender != null) mRender.setMeasureHelper(aspectRatio);
    }

    /** Drops the render and its view; the player keeps its state. */
    public void releaseRenderer() {
        if (mRender != null) {
            mRender.release();
            mRender = null;
        }
        mContainer.clearRenderView();
    }

    /** Sets the render type again: a new render, bound to the player (callers refresh after start). */
    public void refresh() {
        setRenderType(mRenderType);
    }

    public void setReceiverGroup(ComponentManager group) {
        mContainer.setMReceiverGroup(group);
    }

    public void removeReceiverGroup() {
        mContainer.clearReceivers();
    }

    @NonNull
    public State getState() {
        return ksPlayer != null ? ksPlayer.getState() : new IdleState();
    }

    public void setDataSource(DataSource dataSource) {
        if (ksPlayer != null) ksPlayer.setDataSource(dataSource);
    }

    public void start() {
        if (ksPlayer != null) ksPlayer.start();
    }

    public void start(long msc) {
        if (ksPlayer != null) ksPlayer.start(msc);
    }

    public void pause() {
        if (ksPlayer != null) ksPlayer.pause();
    }

    public void resume() {
        if (ksPlayer != null) ksPlayer.resume();
    }

    public void stop() {
        if (ksPlayer != null) ksPlayer.stop();
    }

    public void stopPlayback() {
        if (ksPlayer != null) {
            ksPlayer.stop();
            ksPlayer.reset();
        }
    }

    public boolean isPlaying() {
        return ksPlayer != null && ksPlayer.isPlaying();
    }

    public void setIsMute(boolean isMute) {
        if (ksPlayer != null) ksPlayer.setIsMute(isMute);
    }

    /** Stops and destroys the player and drops the render; the view can't play afterwards. */
    public void release() {
        releaseRenderer();
        if (ksPlayer != null) {
            ksPlayer.stop();
            ksPlayer.destroy();
        }
    }

    public void releasePlayer() {
        release();
    }
}
