/*
 * Shared state, seek and message constants, plus Status, which StreamProcess.getStatus fills from
 * JSON.
 */
package com.zaltevel.ksstream;

public interface MessageDefine {
    class Status {
        public int status;
    }

    class MessageStatusChanged {
        public int status;
    }

    /**
     * States are offsets from STATE_NONE: ERROR is -1, PLAYING 1, STOP 2, PREPARE_PLAYING 3 and
     * PREPARE_STOP 4.
     */
    int STATE_NONE = 0;
    int STATE_ERROR = STATE_NONE - 1;
    int STATE_PLAYING = STATE_NONE + 1;
    int STATE_STOP = STATE_NONE + 2;
    int STATE_PREPARE_PLAYING = STATE_NONE + 3;
    int STATE_PREPARE_STOP = STATE_NONE + 4;
    int SEEK_MODE_BEGIN = 1;
    int SEEK_MODE_CUR = 2;
    int SEEK_MODE_END = 3;
    int EMessageStatusChanged = 1;
    int EEventElementImageCapture = 2001;
}
