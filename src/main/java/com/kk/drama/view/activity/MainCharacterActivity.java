/*
 * Shows a drama's characters in a swipeable pager, with like and hate buttons and counts, role
 * name, actor and description. start passes a position and the drama detail. initData builds one
 * CharacterState per entry of the detail's chars, moves the pager to the position and fills the
 * views through showCharacter. Vote results arrive in onTaskResult as a "position,flag" string.
 * That string picks the state, raises its like or hate count and stores the vote through
 * LikeHateDao. The views are redrawn only when the result's position equals the position field.
 * charInfos, characterStates and the pager share indexes, so they must stay in step.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.drama.api.DramaNewsLoader;
import com.kk.drama.config.PrefKeys;
import com.kk.drama.dao.LikeHateDao;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.PreferenceStore;
import com.kk.drama.view.adapter.CharInfoPagerAdapter;
import com.kk.drama.view.lib.photoview.HackyViewPager;
import com.kookong.app.data.yueju.DramaDetailData;
import com.kookong.drama.R;

import java.util.ArrayList;
import java.util.List;

public class MainCharacterActivity extends BaseHttpTaskActivity {

    private ImageButton likeButton;
    private ImageButton hateButton;

    TextView likeCount;
    TextView hateCount;
    private TextView roleNameView;
    private TextView starNameView;
    private TextView descView;
    private HackyViewPager characterPager;
    private ScrollView scrollView;
    private View backButton;

    private DramaDetailData dramaDetail;
    private List<DramaDetailData.CharInfo> charInfos;
    /**
     * Index into charInfos and characterStates; it is set from the extras and compared with result
     * positions in onTaskResult.
     */
    int position;

    /**
     * One state per character, in the same order as charInfos.
     */
    List<CharacterState> characterStates;

    DramaNewsLoader dataHelper = new DramaNewsLoader();

    public static void start(Context context, int position, DramaDetailData data) {
        Intent intent = new Intent(context, MainCharacterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_character);
        setupContent();
    }

    @Override
    protected void initViews() {
        this.characterPager = (HackyViewPager) findViewById(R.id.main_charactor_pager);
        this.likeCount = (TextView) findViewById(R.id.main_charactor_like);
        this.hateCount = (TextView) findViewById(R.id.main_charactor_hate);
        this.roleNameView = (TextView) findViewById(R.id.main_charactor_rolename);
        this.starNameView = (TextView) findViewById(R.id.main_charactor_starname);
        this.descView = (TextView) findViewById(R.id.main_charactor_desc);
        this.scrollView = (ScrollView) findViewById(R.id.main_charactor_scroll);
        this.likeButton = (ImageButton) findViewById(R.id.main_charactor_like_img);
        this.hateButton = (ImageButton) findViewById(R.id.main_charactor_hate_img);
        this.backButton = findViewById(R.id.main_charactor_back);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded and characterStates stays null.
        if (bundle != null) {
            this.position = bundle.getInt("position");
            this.dramaDetail = (DramaDetailData) bundle.getSerializable("data");

            // The adapter and the states use this same list, so a pager index is also an index
            // into characterStates.
            this.charInfos = this.dramaDetail.chars;
            // The states must exist before showCharacter, which reads them by index.
            loadCharacterStates(position);
            this.characterPager.setAdapter(new CharInfoPagerAdapter(getSupportFragmentManager(), this, this.charInfos));
            this.characterPager.setCurrentItem(position);
            showCharacter(position);
        }
    }

    private void loadCharacterStates(int position) {
        this.characterStates = new ArrayList<>();
        for (int i = 0; i < this.charInfos.size(); i++) {
            DramaDetailData.CharInfo charInfo = this.charInfos.get(i);
            CharacterState state = new CharacterState(this);
            state.charInfo = charInfo;

            // only the current character's stored vote is read
            if (position == i) {
                // A result below zero means no stored vote, and the state keeps its defaults.
                int vs = LikeHateDao.getInstance().queryLikeHateState((short) 91, charInfo.cid + "");
                if (vs > -1) {
                    state.voteState = vs;
                    state.loaded = true;
                    // The stored vote is added onto the counts from the detail: state 1 turns ln
                    // 10 into 11, and state 2 raises dln by one.
                    if (vs == 1) {
                        state.charInfo.ln++;
                    } else if (vs == 2) {
                        state.charInfo.dln++;
                    }
                }
            }

            this.characterStates.add(state);
        }
    }

    @Override
    protected void initListeners() {
        this.likeButton.setOnClickListener(new CharacterUpClickListener(this));
        this.hateButton.setOnClickListener(new CharacterDownClickListener(this));
        this.characterPager.setOnPageChangeListener(new CharacterPageChangeListener(this));
        this.backButton.setOnClickListener(new CharacterCloseClickListener(this));
    }

    void showCharacter(int position) {
        CharacterState state = this.characterStates.get(position);
        DramaDetailData.CharInfo charInfo = state.charInfo;

        // Counts come from the state's CharInfo, which loadCharacterStates and onTaskResult change
        // in place.
        this.likeCount.setText(charInfo.ln + "");
        this.hateCount.setText(charInfo.dln + "");
        this.roleNameView.setText(charInfo.cn);
        this.starNameView.setText("（" + charInfo.an + " 饰）");
        // An empty or null description clears the view, so the previous character's text does not
        // remain.
        if (TextUtils.isEmpty(charInfo.desc)) {
            this.descView.setText("");
        } else {
            this.descView.setText(charInfo.desc);
        }
        // Each newly shown character starts scrolled to the top.
        this.scrollView.scrollTo(0, 0);

        updateVoteButtons(state);
    }

    /**
     * Keeps the character's vote in the preferences too, and shows it on the buttons.
     */
    void saveCharacterStatesToPref(CharacterState state) {
        // The key is characterVoteKey followed by the character's cid.
        PreferenceStore.getInstance().putInt(PrefKeys.characterVoteKey + state.charInfo.cid, state.voteState);
        updateVoteButtons(state);
    }

    private void updateVoteButtons(CharacterState state) {
        // vote state: 0 none, 1 like, 2 hate
        switch (state.voteState) {
            case 0:
                this.likeButton.setImageResource(R.drawable.show_characte_like_normal);
                this.hateButton.setImageResource(R.drawable.show_characte_hate_normal);
                break;
            case 1:
                this.likeButton.setImageResource(R.drawable.show_characte_like_selected);
                this.hateButton.setImageResource(R.drawable.show_characte_hate_normal);
                break;
            case 2:
                this.likeButton.setImageResource(R.drawable.show_characte_like_normal);
                this.hateButton.setImageResource(R.drawable.show_characte_hate_selected);
                break;
            // Any other value leaves both button images as they are.
            default:
                break;
        }
    }

    @Override
    public void onTaskResult(ApiResponse result) {
        // Only like/hate task results are handled; all others are ignored.
        String taskName = result.getTaskKey();
        if (DramaNewsLoader.TASK_NAME_LIKE_HATE.equals(taskName)) {
            String msg = result.getRespMsg();
            // Data is "position,flag": "2,true" updates index 2 as a like and "2,false" as a hate,
            // and any flag other than "true" counts as a hate.
            String data = (String) result.getData();
            String[] split = data.split(",");
            // Integer.parseInt throws if the first part is not a number, and get throws if the
            // position is out of range.
            int position = Integer.parseInt(split[0]);
            CharacterState state = this.characterStates.get(position);
            if (result.isSuccess()) {//成功
                state.checked = true;
                if ("true".equals(split[1])) {//喜欢，hate:false
                    // The like count rises by one, so 10 shows as 11, and state 1 is written to
                    // LikeHateDao so loadCharacterStates finds it next time.
                    state.charInfo.ln++;
                    state.voteState = 1;
                    LikeHateDao.getInstance().insertLikeHate((short) 91, state.charInfo.cid + "", state.voteState);
                    state.loaded = true;
                    // The views are touched only when the result is for the position field; other
                    // states change only in memory.
                    if (this.position == position) {
                        this.likeCount.setText(state.charInfo.ln + "");
                        updateVoteButtons(state);
                    }
                } else {
                    state.charInfo.dln++;
                    state.voteState = 2;
                    LikeHateDao.getInstance().insertLikeHate((short) 91, state.charInfo.cid + "", state.voteState);
                    state.loaded = true;
                    if (this.position == position) {
                        this.hateCount.setText(state.charInfo.dln + "");
                        updateVoteButtons(state);
                    }
                }
            } else {//发表过/失败:
                // A "posted" message is handled like a success, except that checked is not set.
                if ("posted".equals(msg)) {//已经表态过了
                    if ("true".equals(split[1])) {//喜欢，hate:false
                        state.charInfo.ln++;
                        state.voteState = 1;
                        LikeHateDao.getInstance().insertLikeHate((short) 91, state.charInfo.cid + "", state.voteState);
                        state.loaded = true;
                        if (this.position == position) {
                            this.likeCount.setText(state.charInfo.ln + "");
                            updateVoteButtons(state);
                        }
                    } else {
                        state.charInfo.dln++;
                        state.voteState = 2;
                        LikeHateDao.getInstance().insertLikeHate((short) 91, state.charInfo.cid + "", state.voteState);
                        state.loaded = true;
                        if (this.position == position) {
                            this.hateCount.setText(state.charInfo.dln + "");
                            updateVoteButtons(state);
                        }
                    }
                } else {
                    // Any other failure message appears as a short toast, and the state is left
                    // unchanged.
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
