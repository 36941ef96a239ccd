/*
 * Parses a server response into three lists of AdData: regular placements, high-priority
 * placements and bidding placements. Grouped entries under "Data" are filtered by network, sorted
 * within each group and routed by the group's Priority. Flat entries under "BidPlacements" are
 * marked as bidding and filtered separately.
 */
package ads.server;

import app.ads.FrequencyCapManager;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlacementResponse extends AdResponse {
	
	public PlacementResponse(JSONObject json, boolean debugMode, boolean initializing) {
		super(json, debugMode, initializing);			
	}

	@Override
	public final void parse(JSONObject json) {
		try {
			adManager = FrequencyCapManager.getInstance().canShowRandomized(this);			
			placements = new ArrayList();
			highPriorityPlacements = new ArrayList();
			bidPlacements = new ArrayList();
				
			JSONArray data = json.optJSONArray("Data");
			if (data != null) {
				for (int i = 0; i < data.length(); i++) {
					JSONObject placementJson = data.getJSONObject(i);	
					
					if (null != placementJson) {
						// This local list shadows the field, which is why the routing loop below
						// writes to this.placements.
						ArrayList placements = new ArrayList();
						JSONArray extraData = placementJson.optJSONArray("Placements");
						int priority = placementJson.optInt("Priority", 0);
						
						if (extraData != null) {
							for (int j = 0; j < extraData.length(); j++){
								AdData ad = new AdData(extraData.getJSONObject(j));
								if (AdResponse.isAllowed(ad.network, true)) {
									registerPlacement(ad);
									placements.add(ad);
								}
							}
											
							if (placements.size() > 1) { 
								Collections.sort(placements, new AdResponse.PlacementComparator());
							}
									
							for (int j = 0; j < placements.size(); j++) {
								// Routing is per group. A group with Priority 11 sends all its ads
								// to highPriorityPlacements, while a Priority of 10, or a missing
								// Priority read as 0, sends them to placements.
								if (priority > 10 ) {
									highPriorityPlacements.add((AdData)placements.get(j));
								} else {
									this.placements.add((AdData)placements.get(j));
								}	
							}				
						}
					}
				}
			}

			data = json.optJSONArray("BidPlacements");
			if (data != null) {
				for (int i = 0 ; i < data.length(); i++) {
					JSONObject placementJson = data.getJSONObject(i);	
					if (null != placementJson) {
						AdData adJson = new AdData(placementJson);	
						adJson.isBidding = true;				
						// Registration comes before the network check, so a bid entry is
						// registered even when it is not added to bidPlacements.
						registerPlacement(adJson);

						if (AdResponse.isAllowed(adJson.network, false)) {
							bidPlacements.add(adJson);
						}										
					}												
				}
			}
		} catch (Exception ex) {
			// Any failure, such as a non-object entry, stops parsing; entries already added stay
			// in the lists.
			ex.printStackTrace();
		}
	}
}
