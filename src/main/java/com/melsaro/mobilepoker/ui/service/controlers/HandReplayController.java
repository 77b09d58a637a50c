/*
 * Replays a stored hand by feeding its recorded server messages into the message handler one per
 * second, with one Runnable on the Android Handler for all timing. The state is messages,
 * nextMessage, playing and replayTableId. Replay data starts a replay and opens the table screen,
 * the controls pause, resume, skip and stop it, and leaving the replay table clears it. Every path
 * that reschedules first removes the pending run, so steps are not doubled.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Handler;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageHandler;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplaySummariesData;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerMessageResponse;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

/**
 * Plays a recorded hand at the hand-replay table: the recorded messages go through the message
 * handler one by one, as if the server sent them, so every controller treats them like a live
 * table. Play, pause, skip and stop come from the replay controls.
 */
public class HandReplayController extends DefaultController<HandReplayCallback> {

    /**
     * Pause between two replayed messages while playing; the first message of a replay and a
     * resumed step are posted without delay.
     */
    private static final long MESSAGE_DELAY_MILLIS = 1000;

    private final PokerData pokerData;
    private final Handler handler;
    private final MessageHandler messageHandler;
    private final LocalRequestHandler localRequestHandler;
    /**
     * Held in one field so removeCallbacks is given the same Runnable instance that was posted;
     * Handler matches callbacks by identity.
     */
    private final Runnable playNextMessage = this::playNextMessage;

    /**
     * The messages of the replay in progress; null when no replay is in progress.
     */
    private List<ServerMessageResponse> messages;
    /**
     * Index into messages of the next message to hand over; equals the list size once every
     * message has been played.
     */
    private int nextMessage;
    private boolean playing;
    /**
     * Id taken from the replay table's summaries; used to leave that table on stop and to
     * recognise its leave-table events.
     */
    private int replayTableId;

    public HandReplayController(PokerData pokerData, Handler handler, MessageHandler messageHandler,
                                LocalRequestHandler localRequestHandler) {
        this.pokerData = pokerData;
        this.handler = handler;
        this.messageHandler = messageHandler;
        this.localRequestHandler = localRequestHandler;
    }

    @Override
    protected void handleHandReplayData(HandReplayData data) {
        startReplay(data);
        // The replay is started before navigating, so the table screen opens with the new replay
        // table already made active.
        localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(
                LocalUserInteractionNavigationData.NavigationItemType.POKER_TABLE_ACTIVITY));
    }

    /**
     * Pausing keeps the position; playing after the last message starts the stored replay over.
     */
    @Override
    protected void handleHandReplayPlayPause() {
        if (messages == null) {
            return;
        }
        if (playing) {
            playing = false;
            handler.removeCallbacks(playNextMessage);
            dispatchData(HandReplayCallback::onHandReplayPaused);
        } else if (nextMessage < messages.size()) {
            playing = true;
            handler.post(playNextMessage);
            dispatchData(HandReplayCallback::onHandReplayPlay);
        } else {
            // All messages have been played, for example nextMessage 12 of 12. The stored replay
            // data is loaded again, rebuilding the table and starting from message 0.
            startReplay(pokerData.getHandReplayData());
        }
    }

    @Override
    protected void handleHandReplaySkipNext() {
        if (messages == null || nextMessage >= messages.size()) {
            return;
        }
        // Removing first keeps the skipped step from running twice: once now and once more when
        // the delay ends.
        handler.removeCallbacks(playNextMessage);
        dispatchData(HandReplayCallback::onHandReplayNext);
        playNextMessage();
    }

    @Override
    protected void handleHandReplayStop() {
        if (messages == null) {
            return;
        }
        stopReplay();
        dispatchData(HandReplayCallback::onHandReplayStopped);
        // stopReplay runs before the leave request, so the replay is already cleared when the
        // table is left.
        localRequestHandler.handleRequest(LocalLeaveTableRequest.create(replayTableId));
    }

    /**
     * Leaving the replay table in any way ends the replay.
     */
    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData data) {
        if (messages != null && data.getTableId() == replayTableId) {
            stopReplay();
        }
    }

    /**
     * The replay table is made anew and active. The first message is posted rather than handled
     * here, so every controller has seen the replay data before the replayed messages.
     */
    private void startReplay(HandReplayData data) {
        handler.removeCallbacks(playNextMessage);
        // A fresh summaries object supplies the table id. Name and seat count are set only when
        // the data has them (non-null name, seats above 0); otherwise the object keeps its own.
        HandReplaySummariesData summaries = new HandReplaySummariesData();
        summaries.setCurrency(data.getCurrency());
        if (data.getTableName() != null) {
            summaries.setName(data.getTableName());
        }
        if (data.getMaxSeats() > 0) {
            summaries.setMaxSeats(data.getMaxSeats());
        }
        replayTableId = summaries.getId();
        // The earlier table with this id is removed first, so no state from a previous replay
        // stays on it.
        pokerData.removeTable(replayTableId);
        pokerData.getTableDataForce(replayTableId, summaries);
        pokerData.setActiveTableId(replayTableId);

        messages = data.getMessages();
        nextMessage = 0;
        // Null messages leave the table set up but start nothing; play, skip and stop then return
        // at once because messages is null.
        playing = messages != null;
        if (playing) {
            handler.post(playNextMessage);
            dispatchData(HandReplayCallback::onHandReplayPlay);
        }
    }

    /**
     * Hands the next message to the controllers; while playing, the one after it follows after
     * the delay, and the end of the replay pauses it.
     */
    private void playNextMessage() {
        List<ServerMessageResponse> replay = messages;
        if (replay == null || nextMessage >= replay.size()) {
            return;
        }
        messageHandler.handleMessage(replay.get(nextMessage++), ResponseType.SERVER_MESSAGE);
        // The list was copied to a local before handling. Handling a message reaches other
        // controllers, and a stop or new replay during that changes messages. The identity check
        // then ends this old run without scheduling, as does a pause.
        if (replay != messages || !playing) {
            return;
        }
        if (nextMessage < replay.size()) {
            handler.postDelayed(playNextMessage, MESSAGE_DELAY_MILLIS);
        } else {
            playing = false;
            dispatchData(HandReplayCallback::onHandReplayPaused);
        }
    }

    private void stopReplay() {
        handler.removeCallbacks(playNextMessage);
        messages = null;
        playing = false;
    }
}
