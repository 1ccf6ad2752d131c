/*
 * Measures how long the process has run since the first recorder was built, stores that time in a
 * map keyed by start time, and reports it. The start time and map are static, so every instance
 * shares them, and the map is also saved through LocalStorage. The first constructor call loads
 * any durations saved earlier. Each doRecord pass reports entries from earlier starts, updates the
 * current entry and saves the map. It reports again once both the elapsed time and the time since
 * the last upload exceed the interval.
 */
package com.mob.commons.usage;

import com.mob.commons.LocalStorage;
import com.mob.commons.StringCodec;
import com.mob.tools.MobLog;

import java.util.HashMap;

public class UsageTimeRecorder extends BaseRecorder{
	private static volatile long startTime;
	
	private static volatile HashMap<Long, Long> durations;

	public UsageTimeRecorder() {
		super(StringCodec.decode("002bg"), 0L, StringCodec.decode("005bg2cc?bh"), 900L, 0L);
		
		// Only the first instance sets the start time and loads the saved map; later instances
		// reuse both.
		if(durations == null) {
			startTime = System.currentTimeMillis();
			durations = LocalStorage.getInstance().getDurations();
		}
	}
	
	/**
	 * After reporting, it saves the upload time and empties both the in-memory map and the stored
	 * copy. Any Throwable is logged as a warning, so doRecord carries on.
	 */
	private void uploadAndReset() {
		try {
	        HashMap<String, Object> data = new HashMap<String, Object>();
	        for(HashMap.Entry<Long, Long> item : durations.entrySet()) {
	        	if(item != null) {
	        		data.put(StringCodec.decode("008eb)be]cafUcj;g"), item.getKey());
	        		data.put(StringCodec.decode("0088babebhIbgGbgcb=c"), item.getValue());
	        	}
	        }
	        report("ARSTAMT", data); 
	        LocalStorage.getInstance().putLong(LocalStorage.KEY_LAST_UPLOAD, System.currentTimeMillis());
	        if(durations != null) durations.clear();
	        LocalStorage.getInstance().setDurations(null);
		}catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
	}
	
	@Override
	protected void doRecord() {
		if(durations == null) durations = new HashMap<Long, Long>();
		for(HashMap.Entry<Long, Long> item : durations.entrySet()) {
			// An entry with a different key comes from an earlier start that was never reported.
			if(item == null || item.getKey() == startTime) continue;
			uploadAndReset();
		}
		long duration = System.currentTimeMillis() - startTime;
		durations.put(startTime, duration);
		
		LocalStorage.getInstance().setDurations(durations);
		long lastUploadTime = LocalStorage.getInstance().getLong(LocalStorage.KEY_LAST_UPLOAD, 0L);
		long uploadMinDuration = getInterval() * 1000L;
		// The interval is in seconds; with 900 it is 900000 ms, so both gaps must pass 15 minutes.
		if(duration >= uploadMinDuration && System.currentTimeMillis() - lastUploadTime > uploadMinDuration) {
			uploadAndReset();
		}
	}

	@Override
	protected void refreshInterval() {
		long lastInvokeTime = (Long)getConfigValue(getConfigKey(), 0L);
		// Accepts only configured values above zero and below 604800 seconds (seven days); other
		// values leave the interval as it is.
		if(lastInvokeTime > 0 && lastInvokeTime < (long)7 * 24 * 60 * 60) {
			setInterval(lastInvokeTime);
		}
	}
}
