// 代替品: NTT DoCoMo の端末の API (com.nttdocomo.ui) の代わり。AWT で描く。
package com.nttdocomo.ui;

/** 画像のデータ。use() の後に getImage() で画像を得る。 */
public interface MediaImage extends MediaResource {
  Image getImage();
}
