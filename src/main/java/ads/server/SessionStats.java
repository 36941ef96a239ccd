/*
 * Counts per-session ad events such as requests, fills, impressions, clicks and buffering
 * failures, plus the total show duration, and converts them to and from a compact JSON object.
 * toJson and fromJson use the same short keys, so an object written with toJson and read back with
 * fromJson gets the same values.
 */
package ads.server;

import org.json.JSONObject;

public final class SessionStats {
	public int impressions,
			requests,
			clicks,
			fills,
			noFills,
			watched,
			fullscreenShows,
			bannerPlacements,
			bannerFailures,
			completed,
			rewarded,
			browserOpens,
			bandwidth,
			bufferTimeouts,
			bufferFails,
			bufferFailsTimeLimit,
			bandwidthZeroCount,
			errors, 
			dismissed,
			noImpression,
			nonWinningGroups,
			unclickable;
	
	public long showDuration;
	
	/**
	 * Starts every counter at zero, which is also what fromJson assigns for any missing key.
	 */
	public SessionStats() {
		impressions = 0;
        requests = 0;
        clicks = 0;      
        fills = 0;
        noFills = 0;
        watched = 0;
        fullscreenShows = 0;
        bannerPlacements = 0;
        bannerFailures = 0;
        completed = 0;
        rewarded = 0;
        browserOpens = 0;
        bandwidth = 0;
        bufferTimeouts = 0;
        bufferFails = 0;
        bufferFailsTimeLimit = 0;
        bandwidthZeroCount = 0;
        errors = 0; 
        dismissed = 0;
        noImpression = 0;
        nonWinningGroups = 0;
        unclickable = 0;
		showDuration = 0L;
	}
	
	public JSONObject toJson() {
		// Each field maps to a short key: impressions 5 becomes "im":5 and bandwidthZeroCount 2
		// becomes "bwz":2. A key changed here must also change in fromJson.
		JSONObject obj = new JSONObject();	
        try {
            obj.put("im", impressions);
            obj.put("rq", requests);
            obj.put("cl", clicks);
            obj.put("fl", fills);
            obj.put("nfl", noFills);
            obj.put("w", watched);
            obj.put("fts", fullscreenShows);
            obj.put("bp", bannerPlacements);
            obj.put("bpf", bannerFailures);
            obj.put("cmp", completed);
            obj.put("rew", rewarded);
            obj.put("br", browserOpens);
            obj.put("bw", bandwidth);
            obj.put("bwz", bandwidthZeroCount);
            obj.put("bt", bufferTimeouts);
            obj.put("bf", bufferFails);
            obj.put("bftl", bufferFailsTimeLimit);
            obj.put("err", errors);
            obj.put("dsm", dismissed);
            obj.put("nim", noImpression);
            obj.put("nwg", nonWinningGroups);
            obj.put("ucl", unclickable);
            obj.put("shdr", showDuration);     	
        } catch (Exception ex) {
        	// A failing put is logged, and the partly filled object is still returned.
        	ex.printStackTrace();
        }
        return obj;
    }

	/**
	 * Every field is overwritten, so a key absent from obj sets that field to 0 rather than
	 * keeping its old value.
	 */
	public void fromJson(JSONObject obj) {
        try {
		// A null obj throws at the first read, which the catch logs, and all fields stay
		// unchanged.
		impressions = obj.optInt("im", 0);
        requests = obj.optInt("rq", 0);
        clicks = obj.optInt("cl", 0);
        fills = obj.optInt("fl", 0);
        noFills = obj.optInt("nfl", 0);
        watched = obj.optInt("w", 0);
        fullscreenShows = obj.optInt("fts", 0);
        bannerPlacements = obj.optInt("bp", 0);
        bannerFailures = obj.optInt("bpf", 0);
        completed = obj.optInt("cmp", 0);
        rewarded = obj.optInt("rew", 0);
        browserOpens = obj.optInt("br", 0);
        bandwidth = obj.optInt("bw", 0);
        bandwidthZeroCount = obj.optInt("bwz", 0);
        bufferTimeouts = obj.optInt("bt", 0);
        bufferFails = obj.optInt("bf", 0);
        bufferFailsTimeLimit = obj.optInt("bftl", 0);
        errors = obj.optInt("err", 0); 
        dismissed = obj.optInt("dsm", 0);
        noImpression = obj.optInt("nim", 0);
        nonWinningGroups = obj.optInt("nwg", 0);
        unclickable = obj.optInt("ucl", 0);
        showDuration = obj.optLong("shdr", 0L);
        
        } catch (Exception ex) {
        	ex.printStackTrace();
        }	
	}	
}
