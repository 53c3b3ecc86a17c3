// Stand-in for the GeTui SDK GTTransmitMessage: a pass-through message; its payload is the extra "payload".
package com.igexin.sdk.message;

import android.os.Bundle;

public class GTTransmitMessage extends GTPushMessage {
    private final byte[] payload;

    public GTTransmitMessage(Bundle extras) {
        super(extras);
        payload = extras.getByteArray("payload");
    }

    public byte[] getPayload() {
        return payload;
    }
}
