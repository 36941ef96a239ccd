/*
 * Parses a "Params" JSON array into Param objects, each with a priority from "P" and a multiplier
 * from "M", and supports deep copies of the list.
 */
package ads.server;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServerParams implements Cloneable {
	
	public static final class Param implements Cloneable{
		
		public int priority;
		public int multiplier;
		
		public Param(JSONObject prms){
			if (null == prms)
				return;
			try {
				
				this.priority = prms.optInt("P", 0);
				this.multiplier = prms.optInt("M", 0);
			
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		@Override
		public final Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}
	  
	public ArrayList<Param> params;
	
	public ServerParams(JSONObject prms) {
		if (null == prms)
			return;
		
		// A null argument leaves params null. A missing "Params" array leaves it empty, and a
		// non-object entry stops the loop while keeping the earlier entries.
		this.params = new ArrayList();
		try {
			JSONArray paramList = prms.getJSONArray("Params");
			
			for (int i = 0;i<paramList.length();i++) {
				this.params.add(new Param(paramList.getJSONObject(i)));
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Each Param is cloned into a new list, so changes to the copy's entries do not reach the
		// original.
		ServerParams sp = (ServerParams)super.clone();
		
		if (null != this.params) {
			sp.params = new ArrayList();
			
			for (int i = 0;i<this.params.size();i++) {
				sp.params.add((Param)this.params.get(i).clone());
			}
		}
		return sp;
	}
}
