/*
 * Waits three seconds, then stops the owner's ringtone if it is still playing. Any exception,
 * including interruption, is ignored.
 */
package com.cynono.seritasdk.util;

class RingtoneStopper extends Thread  {
    final NotificationAlerter owner;
    RingtoneStopper(NotificationAlerter owner)
    {
        this.owner= owner;
    }

    @Override
    public void run() {
        try
        {
            Thread.sleep(3000);
            if(owner.ringtone.isPlaying()) {
                owner.ringtone.stop();
            }
        }catch (Exception e){}
    }
}
