// 代替品: NTT DoCoMo の端末の API (com.nttdocomo.ui) の代わり。AWT で描く。
package com.nttdocomo.ui;

/** 画像や音のデータ。use() で読み込む。 */
public interface MediaResource {
  void use() throws Exception;
}
