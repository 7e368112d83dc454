/*
 * Shows six cyclic number wheels and, on a button press, draws six distinct numbers from 1 to 54
 * and animates each wheel to one of them in ascending order, besides loading a banner ad. onCreate
 * sets up the wheels and refills the shared static pool; mixWheel shuffles that pool, copies six
 * numbers into the combination list, scrolls the wheels and then empties the list. One scroll
 * listener, shared by all wheels, sets a flag while any wheel is moving.
 */
package com.dorbetia.superloto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class MainActivity extends Activity {

    /**
     * Sets both the pool contents and the wheel range, so a wheel's item index is always its
     * number minus one.
     */
    private static final int POOL_SIZE = 54;            // количество чисел в пуле 1 - POOL_SIZE
    private static final int COMBINATION_SIZE = 6;
    private static final Random random = new Random();
    // создаём список из нумеруемых шаров (с лотереи)
    private static final List<Integer> numberPool = new ArrayList<Integer>(POOL_SIZE);
    /**
     * Holds a single draw only: mixWheel fills it and empties it within the same call, so each
     * press starts from an empty list.
     */
    private final List<Integer> combination = new ArrayList<Integer>(COMBINATION_SIZE);
    // флаг окончания прокрутки
    private boolean wheelScrolled = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lotery_main);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // тестовая реклама на эмуляторе
                .build();

        mAdView.loadAd(adRequest);

        initWheel(R.id.num_1);
        initWheel(R.id.num_2);
        initWheel(R.id.num_3);
        initWheel(R.id.num_4);
        initWheel(R.id.num_5);
        initWheel(R.id.num_6);


        // пул статический: при повторном создании активности не добавлять числа заново
        numberPool.clear();
        // The pool holds each of 1..54 once, so any six numbers taken from it are distinct.
        for (int i = 0; i < POOL_SIZE; ++i) {
            numberPool.add(i + 1);
            Log.i("num", Integer.toString(i + 1));
        }

        Button mix = findViewById(R.id.btn_mix);
        mix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mixWheel();
            }
        });
    }


    // Инициализация барабанов
    private void initWheel(int id) {
        final WheelView wheel = getWheel(id);
        // The range 1..POOL_SIZE puts number 1 at index 0; the last argument is an index, so the
        // item showing 1 is the one marked.
        wheel.setViewAdapter(new LotteryNumericAdapter(MainActivity.this, 1, POOL_SIZE, 0));
        wheel.setCurrentItem(0);
        wheel.addScrollingListener(scrolledListener);
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    private WheelView getWheel(int id) {
        return findViewById(id);
    }

    private class LotteryNumericAdapter extends NumericWheelAdapter {

        /**
         * Set in getItem just before the parent builds the view, so configureTextView can compare
         * the index being drawn with currentValue.
         */
        int currentItem;
        int currentValue;

        public LotteryNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);

            this.currentValue=current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);

            // With currentValue 0, only the text for number 1 is drawn red.
            if(currentItem==currentValue){
                view.setTextColor(Color.RED);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem=index;
            return super.getItem(index, cachedView, parent);
        }
    }

    // Слушатель событий прокрутки для определнной шкалы
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {

        // One flag serves all six wheels, since they share this listener.
        public void onScrollingStarted(WheelView wheel) {
            wheelScrolled = true;
        }

        public void onScrollingFinished(WheelView wheel) {
            wheelScrolled = false;
        }
    };

    // операции при нажатии кнопки
    private void mixWheel() {
        // Shuffling in place and taking the first six gives a random sample without repeats.
        Collections.shuffle(numberPool, random);
        combination.addAll(numberPool.subList(0, COMBINATION_SIZE));
        Log.i("Result", combination.toString());
        // Sorting makes the wheels read in ascending order from the first to the sixth.
        Collections.sort(combination);
        Log.i("Sorted Result", combination.toString());

		final WheelView num_1 = getWheel(R.id.num_1);
		// Example: a drawn 17 maps to index 16; if the wheel shows index 5, it scrolls 11 items
		// forward over 2000 ms.
		int offset1 = combination.get(0)-1;
		num_1.scroll(offset1 - num_1.getCurrentItem(), 2000);

        final WheelView num_2 = getWheel(R.id.num_2);
        int offset2 = combination.get(1)-1;
        num_2.scroll(offset2 - num_2.getCurrentItem(), 2000);

        final WheelView num_3 = getWheel(R.id.num_3);
        int offset3 = combination.get(2)-1;
        num_3.scroll(offset3 - num_3.getCurrentItem(), 2000);

        final WheelView num_4 = getWheel(R.id.num_4);
        int offset4 = combination.get(3)-1;
        num_4.scroll(offset4 - num_4.getCurrentItem(), 2000);

        final WheelView num_5 = getWheel(R.id.num_5);
        int offset5 = combination.get(4)-1;
        num_5.scroll(offset5 - num_5.getCurrentItem(), 2000);


        final WheelView num_6 = getWheel(R.id.num_6);
        int offset6 = combination.get(5)-1;
        num_6.scroll(offset6 - num_6.getCurrentItem(), 2000);

        // Empties the list so the next press adds six new numbers to an empty list; otherwise
        // get(0) to get(5) would keep returning the first draw.
        combination.removeAll(combination);

        Log.i("Result Remove All", combination.toString());

    }


}
