package com.quanevex.elements.starcatalog;

import java.util.ArrayList;

public class Constellation {
	private static final long serialVersionUID = 1L;
	private String mName;
	public String abb;
	public int id;
	static int instanceId;
	public ArrayList<Star> stars;
	public double crosshairCharge = 0;
	public int [][]asterism=null; // lines between stars, read as HR refs and converted to star ids after loading
	public ArrayList<Integer> asterismIds=new ArrayList<>(); // star ids of the stars used by the asterism
	public ConstellationLabel labelEqCoord;

	public Constellation(String name, String abb) {
		mName=name;
		this.abb=abb;
		stars=new ArrayList<>();
		// Ids come from a static counter, so they run 0, 1, 2… in creation order across all
		// instances in the process.
		id=instanceId;
		instanceId++;
	}

	public void frameUpdate(boolean doMappingsUpdate) {
		// Decays 0.04 per frame and never drops below 0, so a charge of 1.0 reaches 0 after 25
		// frames; stars decay 0.03, taking 34 frames.
		crosshairCharge=Math.max(0, crosshairCharge - 0.04);
		
		if (labelEqCoord != null) {
			if (doMappingsUpdate) labelEqCoord.updateMappings();
		}
		for (Star star : stars) {
			if (doMappingsUpdate) star.updateMappings();
			star.crosshairCharge = Math.max(0, star.crosshairCharge - 0.03);
		}
	}

	public Star get(int j) {
		return stars.get(j);
	}

	public String name() {
		return mName;
	}

	
	public boolean add(Star star) {
		// Sets the back-reference so every star in the list knows its constellation.
		star.constellation=this;
		return stars.add(star);
	}


	

}
