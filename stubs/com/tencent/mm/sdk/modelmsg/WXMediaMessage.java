// Stand-in for the old WeChat SDK WXMediaMessage: a message to share, with its media object and thumbnail.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
