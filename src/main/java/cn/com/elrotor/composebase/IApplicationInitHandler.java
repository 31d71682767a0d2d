package cn.com.elrotor.composebase;

/** A piece of start-up work, found through ServiceLoader and run by ComposeBaseApplication. */
public interface IApplicationInitHandler {
    void onApplicationInitWithPrivacyAgreed(ComposeBaseApplication composeBaseApplication, boolean agreedForeverFlag);

    void onApplicationInitWithPrivacyDenied(ComposeBaseApplication composeBaseApplication);

    void onApplicationInitWhetherPrivacyAgreedOrNot(ComposeBaseApplication composeBaseApplication);
}
