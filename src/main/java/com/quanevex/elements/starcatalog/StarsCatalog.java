/*
 * Holds the loaded stars and constellations in static lists and id maps, and drives the per-frame
 * refresh. The native frame update runs first; then each constellation decays its crosshair
 * charges and, when mappings are due, copies native screen positions into its label and stars.
 */
package com.quanevex.elements.starcatalog;

import com.quanevex.elements.jni.Jni;

import java.util.ArrayList;
import java.util.HashMap;

public class StarsCatalog {
	public static final int maxMag100Cutoff = 500;
	// all loaded stars and constellations by id
	public static HashMap<Integer, Star> starById = new HashMap<>(); 
	public static HashMap<Integer, Constellation> cnById = new HashMap<>();
	public static ArrayList<Constellation> chargedConstellations = new ArrayList<>();
	private static int mag100cutoff = 300;	
	public static boolean forceMappingsUpdate = true;

	// defined groups of stars and constellations
	public static ArrayList<Star> sample20 = new ArrayList<>();
	public static ArrayList<Star> nav58 = new ArrayList<>();
	public static ArrayList<Star> iau280 = new ArrayList<>();
	public static  ArrayList<Constellation> constellations = new ArrayList<>();
	public static ArrayList<Constellation> constellations_sample = new ArrayList<>();
	

	
	public static int getMag100cutoff() {
		return mag100cutoff;
	}

	public static void setMag100cutoff(int val){
		// Capped at maxMag100Cutoff, so 650 becomes 500; the forced flag makes the next frame
		// refresh mappings.
		mag100cutoff = Math.min(val, maxMag100Cutoff); 
		forceMappingsUpdate = true;
	}

	public static void frameUpdate(boolean doMappingsUpdate) {
		
		if (doMappingsUpdate || forceMappingsUpdate ) {	
			doMappingsUpdate = true;
		}
		forceMappingsUpdate = false;

		// Must run before the constellation loop, whose updateMappings calls read the native
		// visibility and screen arrays.
		if (doMappingsUpdate ) Jni.frameUpdate();
		// Rebuilt each frame, so a constellation stays listed only while its charge, falling 0.04
		// per frame, is above zero.
		chargedConstellations = new ArrayList<>();
		for (Constellation constellation : constellations) {
			constellation.frameUpdate(doMappingsUpdate);	
			if (constellation.crosshairCharge > 0) chargedConstellations.add(constellation);
		}
	}
}
