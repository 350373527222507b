// Stand-in for the maker's share module (com.tellarex.share): called with the platform the user picked.
package com.tellarex.share.listener;

import com.tellarex.share.model.ShareInfo;

public interface IDoShareCallback {
    void doShare(ShareInfo.SharePlatform platform);
}
