/*
 * Builds the star catalog once from two raw resources: a binary Yale table of positions and
 * magnitudes keyed by HR number, and a text file giving each constellation's label, stars,
 * asterism lines and boundary. Stars and labels are registered with the native catalog as they are
 * created. Asterism HR pairs are rewritten to star ids in a second pass, the display lists are
 * sorted by name, and the native catalog is closed at the end.
 */
package com.quanevex.elements.starcatalog;

import android.content.Context;
import android.util.Log;

import com.quanevex.elements.frame.FrameEcliptic;
import com.quanevex.elements.frame.FrameMilkyWay;
import com.quanevex.elements.jni.Jni;
import com.quanevex.nightsky20.R;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class StarsCatalogLoader {

	static boolean loaded = false;

	public static void load(Context context) {
		
		// Guards against repeated loads, which would append every star and constellation to the
		// static lists a second time.
		if (loaded) return;
		
		YaleCatalog yaleCatalog = new YaleCatalog(new DataInputStream(context.getResources().openRawResource(R.raw.yale_bsc_mag600_5028entries)));
		// Maps HR numbers to assigned star ids; only stars found in the Yale table are entered.
		HashMap<Integer, Integer> hrCrossRefTable = new HashMap<>();
		
		try {
			DataInputStream is = new DataInputStream(context.getResources().openRawResource(R.raw.constellations));
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String token;
			int noConstellations = Integer.parseInt(br.readLine());


			for (int i_cn = 0; i_cn < noConstellations; i_cn++) {
				// Header line holds the abbreviation, the name with underscores for spaces, label
				// RA in hours, label Dec in degrees, and an optional fifth column that puts the
				// constellation in the sample list.
				String[] xStr = br.readLine().split("\\s+");				
				String abb = xStr[0], dispName = xStr[1].toUpperCase().replace("_", " ");
				Constellation cn = new Constellation(dispName, abb);
				StarsCatalog.constellations.add(cn);
				StarsCatalog.cnById.put(cn.id, cn);
				double labelRa_hrs = Double.parseDouble(xStr[2]), labelDec_deg = Double.parseDouble(xStr[3]);
	
				// Hours convert to radians via pi/12 and degrees via pi/180, so RA 6h becomes
				// pi/2.
				cn.labelEqCoord = new ConstellationLabel(labelRa_hrs * (Math.PI / 12), labelDec_deg * (Math.PI / 180));
				if (xStr.length > 4) StarsCatalog.constellations_sample.add(cn);


				token = br.readLine().trim();
				int noStars = Integer.parseInt(token);		

				for (int i_star = 0; i_star < noStars; i_star++) {
					// Star line holds the Bayer code, the HR number, an optional proper name and
					// an optional class; a star without a name is called nn.
					xStr = br.readLine().split("\\s+");
					String bayer = xStr[0];
					int hr = Integer.parseInt(xStr[1]);
					String proper = xStr.length > 2 ? xStr[2].replace("_", " ") : "nn";	
				
					YaleCatalog.Item yaleItem = yaleCatalog.items.get(hr);
					if (yaleItem == null) {
						Log.d("nbr","null yaleItem");
					} else {
						Star star = new Star(bayer, proper, yaleCatalog, hr);
						StarsCatalog.starById.put(star.id, star);
						cn.add(star);
						hrCrossRefTable.put(hr, star.id);


						// A proper name puts the star in iau280; class 0 also adds it to nav58 and
						// sample20, class N to nav58 only.
						if (xStr.length > 2) {
							StarsCatalog.iau280.add(star);
							if (xStr.length > 3) {
								if (xStr[3].equals("0")) {
									StarsCatalog.nav58.add(star);
									StarsCatalog.sample20.add(star);
								}
								if (xStr[3].equals("N")) {
									StarsCatalog.nav58.add(star);
								}
							}
						}
					}
				}
					
	
				// Asterism lines are HR pairs kept as read, since conversion needs the
				// cross-reference table filled by every constellation.
				token = br.readLine().trim();
				int noAsnt = Integer.parseInt(token);

				if (noAsnt > 0) {
					int[][] asntArray = new int[noAsnt][2];
					for (int i_asnt = 0; i_asnt < noAsnt; i_asnt++) {
						xStr = br.readLine ().split("\\s+");
						asntArray[i_asnt][0] = Integer.parseInt(xStr[0]);
						asntArray[i_asnt][1] = Integer.parseInt(xStr[1]);
					}				
					cn.asterism = asntArray;
				}

				token = br.readLine().trim();
				
				int noCoords = Integer.parseInt(token);
				double boundaryArrayRas[] = new double[noCoords];
				double boundaryArrayDecs[] = new double[noCoords];

				for (int i_bnd = 0; i_bnd < noCoords; i_bnd ++) {
					xStr = br.readLine().split("\\s+");
					double ra_hrs = Double.parseDouble(xStr[0]), dec_deg = Double.parseDouble(xStr[1]);
					boundaryArrayRas[i_bnd] = ra_hrs * Math.PI/12;
					boundaryArrayDecs[i_bnd] = dec_deg * Math.PI/180;
				}

				// The boundary is sent together with the label position under the constellation's
				// id.
				Jni.appendCN_Boundary (cn.id, noCoords, cn.labelEqCoord.ra_rads(), cn.labelEqCoord.decRad, boundaryArrayRas , boundaryArrayDecs);
			}
			is.close();
		} catch (IOException e) {
			Log.e("nbr","constellations read error " +e.toString());			 
		}

		for (Constellation cn : StarsCatalog.constellations) {
			if (null != cn.asterism) {
				// convert asterism HR pairs to star.id

				for (int[] pr : cn.asterism) {
					for (int i = 0; i < 2; i++) {					
						try {
							// Unboxing a missing table entry throws, so an HR with no loaded star
							// is logged and left in the pair unchanged.
							pr[i] = hrCrossRefTable.get(pr[i]); // HR number replaced by star.id
							// collect the ids of the stars used by the asterism
							int id = pr[i];
							// The contains check keeps each star id once even when it ends several
							// lines.
							if (!cn.asterismIds.contains(id)) cn.asterismIds.add(id);		
						} catch (Exception e) {
							Log.d("nbr", String.format("StarsCatalogLoader null HR ref  %s HR %d", cn.name(), pr[i]));
						}
					}
				}

			} 
		}

		// Sorting happens after ids are assigned, so the id maps are unaffected; unnamed stars all
		// compare as nn.
		StarsAlphabeticalComparator starsAlphabeticalComparator = new StarsAlphabeticalComparator();
		Collections.sort(StarsCatalog.sample20, starsAlphabeticalComparator);
		Collections.sort(StarsCatalog.iau280, starsAlphabeticalComparator);
		Collections.sort(StarsCatalog.nav58, starsAlphabeticalComparator);

		CN_AlphabeticalComparator cn_alphabeticalComparator = new CN_AlphabeticalComparator();
		Collections.sort(StarsCatalog.constellations, cn_alphabeticalComparator);
		Collections.sort(StarsCatalog.constellations_sample, cn_alphabeticalComparator);
		FrameEcliptic.createPts();
		FrameMilkyWay.createPts();
		loaded= true;
		// Called last, after every star, label and boundary has been appended.
		Jni.closeCatalog();
	}

	static class StarsAlphabeticalComparator implements Comparator<Star> {
		@Override
		public int compare(Star o1, Star o2) {
			return o1.name.compareTo(o2.name);
		}
	}

	static class CN_AlphabeticalComparator implements Comparator<Constellation> {
		@Override
		public int compare(Constellation o1, Constellation o2) {
			return o1.name().compareTo(o2.name());
		}
	}
}
