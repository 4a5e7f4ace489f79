// Stand-in for jPBC 1.2, which no registry serves: only the members that muPre calls.
package it.unisa.dia.gas.jpbc;

public interface Field {
	Element newElement();
}
