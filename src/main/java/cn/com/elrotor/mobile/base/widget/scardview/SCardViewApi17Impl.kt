package cn.com.elrotor.mobile.base.widget.scardview

/** The card with all four corners rounded alike (cardCornerVisibility 7, the default). */
internal class SCardViewApi17Impl : SCardViewBaseImpl() {
    override fun initStatic() {
        SRoundRectDrawableWithShadow.sRoundRectHelper = SCardViewApi17ImplRoundRectHelper()
    }
}
