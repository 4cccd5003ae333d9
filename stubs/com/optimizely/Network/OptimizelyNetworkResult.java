// Stand-in for the part of the A/B-testing SDK that the project does not carry: the callback of a download.
package com.optimizely.Network;

public interface OptimizelyNetworkResult<T> {
    void onDownloadFinished(T result);

    void onDownloadError();
}
