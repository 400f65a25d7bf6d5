// 代替品: NTT DoCoMo の端末の API (com.nttdocomo.ui) の代わり。AWT で描く。
package com.nttdocomo.ui;

/** i アプリ本体。アプリケーション・マネージャが作って start() を呼ぶ。 */
public abstract class IApplication {
  public abstract void start();

  /** アプリを終える: 画面の窓を閉じる */
  public final void terminate() {
    Display.close();
  }
}
