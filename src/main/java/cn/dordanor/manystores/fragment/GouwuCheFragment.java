package cn.dordanor.manystores.fragment;

import android.support.v4.app.Fragment;

// SKELETON (step 8 fills it)
public class GouwuCheFragment extends Fragment {
}
