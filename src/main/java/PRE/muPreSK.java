/*
 * One user's four secret exponents, where z2 = (x1 - z1)/x2.
 */
package PRE;

import it.unisa.dia.gas.jpbc.Element;

public class muPreSK {
	public Element pre_x1;                
	public Element pre_x2;                 
	public Element pre_z1;  
	public Element pre_z2;
	
}// end struct muPreSK
