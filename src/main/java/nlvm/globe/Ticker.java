package nlvm.globe;

//
// makes no attempt to maintain a given interval or to be accurate,
// but ensures only that there will be at least the given interval
// between notifications
//
public
class Ticker
    implements Runnable
    {
    private TickListener listener;
    Thread 	thread;
    private int intervalMs;
    private boolean running = true;


    /**
     * Ticks run on this thread while it holds the Ticker's lock. The first tick comes one full
     * interval after start.
     */
    public synchronized void
    run()
	{
        for (;;)
            {
	    try
                {
	        // sleep required minimum.  until something says stop
                if (running == false)
                    break;
	        Thread.sleep(intervalMs);
	        listener.onTick(this);
                }
	    catch (InterruptedException e)
	        {
	        break;
	        }
	    }

	if (thread != null)
            thread.stop();
	thread = null;
	}


    public void cancel()
        {
        // Set first so the loop stops even when the thread field is already cleared.
        running = false;

        if (thread != null)
            {
            Thread t = thread;
	    // Cleared before stopping so that run's final check sees null.
	    thread = null;
	    t.stop();
            }
        }


    public Ticker(TickListener l, int msIntvl)
        {
	listener = l;
	intervalMs = msIntvl;
	thread = new Thread(this);
	thread.start();
	}
    }
