/*
 * Only displays its layout: onCreateView inflates the binding without attaching it to the
 * container and returns its root view. No listeners or data are set on it.
 */
package com.garrovan.streaming.ibg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melrebex.revolt.databinding.FragmentEmailResentBinding

class EmailResentFragment : Fragment() {
    private lateinit var binding: FragmentEmailResentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmailResentBinding.inflate(inflater,container,false)
        return binding.root
    }


}
