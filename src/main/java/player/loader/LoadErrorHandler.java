/*
 * Decides, when a playlist load fails, whether the failing playlist should be excluded for a
 * while. It acts only while the tracker has no primary media playlist. It counts how many variants
 * of the master playlist are currently excluded, and for certain HTTP response codes, when more
 * than one variant is still usable, it excludes the failing playlist's holder for 60000 ms. Every
 * path returns false. release removes this handler from the tracker's listeners.
 */
package player.loader;

import android.net.Uri;
import android.os.SystemClock;

import errors.LoadErrorInfo;

import policy.FallbackOptions;
import net.HttpException;

import util.Platform;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public final class LoadErrorHandler implements LoadErrorPolicy {
    public final PlaylistTracker host;

    public LoadErrorHandler(PlaylistTracker hlsPlaylistTracker) {
        this.host = hlsPlaylistTracker;
    }

    @Override
    public final boolean onPlaylistError(Uri uri, LoadErrorInfo errorInfo, boolean forceRetry) {
        FallbackOptions fallbackOptions = null;
        PlaylistTracker hlsPlaylistTracker = this.host;
        // Once a primary media playlist is chosen, errors are not handled here.
        if (hlsPlaylistTracker.primaryMediaPlaylist != null) {
            return false;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MasterPlaylist masterPlaylist = hlsPlaylistTracker.masterPlaylist;
        int sdkInt = Platform.sdkInt;
        List<Variant> variants = masterPlaylist.variants;
        int size = variants.size();
        HashMap blacklist = hlsPlaylistTracker.playlistBlacklist;
        int excludedCount = 0;
        for (int i = 0; i < size; i++) {
            PlaylistHolder playlistHolder = (PlaylistHolder) blacklist.get(variants.get(i).url);
            // A variant counts as excluded only while the current elapsed time is before its
            // excludeUntilMs.
            if (playlistHolder != null && elapsedRealtime < playlistHolder.excludeUntilMs) {
                excludedCount++;
            }
        }
        int variantCount = hlsPlaylistTracker.masterPlaylist.variants.size();
        hlsPlaylistTracker.eventDispatcher.getClass();
        // errorInfo.exception must be an IOException, or this cast throws.
        IOException exception = (IOException) errorInfo.exception;
        if (exception instanceof HttpException) {
            int responseCode = ((HttpException) exception).responseCode;
            // At least two variants must still be usable. With 4 variants and 2 excluded, 2 > 1,
            // so exclusion applies; with 3 excluded, only 1 remains and nothing happens.
            if ((responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) && variantCount - excludedCount > 1) {
                fallbackOptions = new FallbackOptions(2, 60000L);
            }
        }
        if (fallbackOptions != null && fallbackOptions.type == 2) {
            // The holder is looked up by the failing uri, so a uri that is not in the map gets no
            // exclusion.
            PlaylistHolder failedHolder = (PlaylistHolder) blacklist.get(uri);
            if (failedHolder != null) {
                PlaylistHolder.exclude(failedHolder, fallbackOptions.durationMs);
                return false;
            }
        }
        return false;
    }

    @Override
    public final void release() {
        this.host.listeners.remove(this);
    }
}
