package app.call.waiting;

/**
 * Shows the queue state (people ahead, minutes to wait) on the waiting room view, on its thread.
 */
public final class LineupUpdateTask implements Runnable {
    public final WaitingRoomCall call;
    public final int current;
    public final int total;

    public LineupUpdateTask(WaitingRoomCall call, int current, int total) {
        this.call = call;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        if (call.waitingRoomView != null) {
            call.waitingRoomView.setNum(current, total);
        }
    }
}
