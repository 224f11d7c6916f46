package com.quanevex.elements.funclibs;

import java.util.HashMap;

/**
 * A map to provide greek symbols to stars from their abbreviations.
 */
public class BayerSymbols {
	
	/**	 
	 * Maps the three-letter Bayer abbreviation to the greek letter.
	 */
	public static final HashMap<String, String> ucode = new HashMap<String, String>();
	static {
		// Keys are case-sensitive, and Mu, Nu, Xi and Pi have two letters. A missing key yields
		// null from get.
		ucode.put("Alp","\u03B1");		//α 
		ucode.put("Bet","\u03B2");		//β
		ucode.put("Gam","\u03B3");		//γ 
		ucode.put("Del","\u03B4");		//δ
		ucode.put("Eps","\u03B5");		//ε
		ucode.put("Zet","\u03B6");		//ζ
		ucode.put("Eta","\u03B7");		//η
		ucode.put("The","\u03B8");		//θ
		ucode.put("Iot","\u03B9");		//ι
		ucode.put("Kap","\u03BA");		//κ
		ucode.put("Lam","\u03BB");		//λ
		ucode.put("Mu","\u03BC");		//μ
		ucode.put("Nu","\u03BD");		//ν
		ucode.put("Xi","\u03BE");		//ξ
		ucode.put("Omi","\u03BF");		//ο
		ucode.put("Pi","\u03C0");		//π
		ucode.put("Rho","\u03C1");		//ρ
		// This is the medial sigma, not the final form.
		ucode.put("Sig","\u03C3");		//σ
		ucode.put("Tau","\u03C4");		//τ
		ucode.put("Ups","\u03C5");		//υ
		ucode.put("Phi","\u03C6");		//φ
		ucode.put("Chi","\u03C7");		//χ
		ucode.put("Psi","\u03C8");		//ψ
		ucode.put("Ome","\u03C9");		//ω
	}
			
}
