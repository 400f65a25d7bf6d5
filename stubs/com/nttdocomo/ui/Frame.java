// 代替品: NTT DoCoMo の端末の API (com.nttdocomo.ui) の代わり。AWT で描く。
package com.nttdocomo.ui;

/** Display.setCurrent() で画面に出すもの */
public abstract class Frame {
}
