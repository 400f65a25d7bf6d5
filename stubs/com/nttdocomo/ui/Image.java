// 代替品: NTT DoCoMo の端末の API (com.nttdocomo.ui) の代わり。AWT で描く。
package com.nttdocomo.ui;

/** 画像 */
public class Image {
  java.awt.Image image;

  Image(java.awt.Image image) {
    this.image = image;
  }
}
