package cn.com.elrotor.mobile.pay;

/** The data-binding variable ids of this module's layouts (as DataBinderMapperImpl lists them). */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
