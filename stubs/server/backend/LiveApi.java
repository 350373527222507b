// Part of the replacement back end: the video room, signalling and push (notes/api-f-live.md).
package backend;

class LiveApi {

    static void register(Backend backend) {
    }
}
