/*
 * One user's public data: pairing, shared g and h, powers of g, and two precomputed pairings.
 */
package PRE;

import it.unisa.dia.gas.jpbc.Element;
import it.unisa.dia.gas.jpbc.Pairing;

public class muPrePub {
	public String pairingDesc;
	public Pairing p;                  
	public Element pre_g;     
	public Element pre_h;
	public Element pre_Z_1;      
	public Element pre_Z_2;   
	public Element pre_X_1g;        
	public Element pre_X_1h;
	public Element pre_X_1;
	public Element pre_X_2; 
	
}// end struct pubkey
