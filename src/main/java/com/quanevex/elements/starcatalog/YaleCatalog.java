/*
 * Reads a fixed count of binary star records into a map keyed by HR number, which the loader and
 * Star use to fetch J2000 position, magnitude times 100 and proper motion.
 */
package com.quanevex.elements.starcatalog;

import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

// Yale Bright Star Catalog

public class YaleCatalog
{
	class Item {
		public double j2000raRad, j2000decRad, dRA_masyr, dDec_masyr;
		public int mag100;
		public boolean isLoaded = false;
		
		public Item(double rRad, double dRad, int mg100v, double dRA_masyrv, double dDec_masyrv) {
			mag100 = mg100v; j2000raRad = rRad; j2000decRad = dRad; 
			dRA_masyr = dRA_masyrv; dDec_masyr = dDec_masyrv;
		}		
	}

	
	public HashMap<Integer, Item> items= new HashMap<>();
	final int itemsTotal = 5028;
			
	YaleCatalog(DataInputStream is)	 {
		float fHRref;
		double rRad, dRad;
		short mg100v;
		double dRA_masyrv, dDec_masyrv;			
		try {
			// Each record is 30 big-endian bytes: float HR, double RA and Dec in radians, short
			// mag100, and two float proper motions; a repeated HR replaces the earlier item.
			for(int i=0; i < itemsTotal; i++)
			{
				fHRref =is.readFloat();
				int HR = (int)fHRref;
				rRad=is.readDouble();  
				dRad = is.readDouble();
				mg100v =  is.readShort();
				dRA_masyrv= is.readFloat(); 
				dDec_masyrv = is.readFloat();
				items.put(HR, new Item(rRad, dRad, mg100v, dRA_masyrv, dDec_masyrv));
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
			Log.d("nbr", "YaleCatalog loading error");
		}	

	}



	
			
}
