/*
 * Binds one saved payment card row by mapping the card's number, name, expiry, sequence, default
 * flag and validity onto the texts, colors, visibility and button states of a MaterialCardView
 * item. Setters record a dirty bit (1 card, 2 view model, 4 full rebind) and request a rebind.
 * executeBindings later takes and clears those bits and redraws only when the card or a full
 * rebind is pending. Both buttons route through CardClickHandler into onClick, which reads the
 * current view model and card at click time and emits the card on the open or remove relay.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.melsaren.CardGroupViewModel;
import app.group2.CreditCardList;
import app.livedata.ControlledRelay;

import jp.co.melneren.toyotashare2.R;

public class CardItemBinding2 extends PaymentInformationItemBinding implements CardClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings puts them at slots 12 to 15 of
     * the bindings array so the private constructor can pass them to the parent.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_card_number_label, 12);
        sViewsWithIds.put(R.id.tv_card_name_label, 13);
        sViewsWithIds.put(R.id.tv_card_expiration_label, 14);
        sViewsWithIds.put(R.id.guideline, 15);
    }

    /**
     * Built in the private constructor with source ids 1 and 2; both call back into the same
     * onClick, which branches on that id.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    private final MaterialCardView cardView;

    /**
     * Bit 1 is the card, bit 2 the view model and bit 4 a full rebind; bits from 8 upward appear
     * only in the local copy inside executeBindings. It starts as all ones, and the constructor's
     * invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots in all: 12 to 15 come from sViewsWithIds and the rest are the bound views
        // that the private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 4 marks everything stale, so the next pass redraws every card field and also
            // attaches the click listeners, which happens only under this bit.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the view-model bit on its own, even though
            // that bit alone changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 7 and 47 are this layout's card and view-model variables; any other id returns
        // false.
        switch(variableId) {
            case 7 :
                setCard((CreditCardList.CardInfo) variable);
                return true;
            case 47 :
                setViewModel((CardGroupViewModel) variable);
                return true;
        }
        return false;
    }

    public void setCard(CreditCardList.CardInfo card) {
        // Stored in the inherited mPresenter field, which both executeBindings and onClick read.
        this.mPresenter = card;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // The bit is set under the lock before the rebind request, so a pass that has already
        // taken its snapshot leaves it for the next pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(CardGroupViewModel viewModel) {
        // Only bit 2 is set, and executeBindings draws nothing for it alone; the view model is
        // read in onClick, so a replacement takes effect on the next click without a redraw.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read at click time so the latest view model and card are used; with no view
                // model or no relay the click does nothing, while a null card is still passed to
                // emit.
                CardGroupViewModel viewModel = CardItemBinding2.this.viewModel;
                CreditCardList.CardInfo card = mPresenter;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    ControlledRelay<CreditCardList.CardInfo> viewModelOpenCardEvents = viewModel.getOpenCardEvents();
                    boolean viewModelOpenCardEventsNotNull = viewModelOpenCardEvents != null;
                    if (viewModelOpenCardEventsNotNull) {
                        viewModelOpenCardEvents.emit(card);
                    }
                }
                break;
            }
            case 2: {
                CardGroupViewModel viewModel = CardItemBinding2.this.viewModel;
                CreditCardList.CardInfo card = mPresenter;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // The confirm button's click goes to the remove relay, not the open relay.
                    ControlledRelay<CreditCardList.CardInfo> viewModelRemoveCardEvents = viewModel.getRemoveCardEvents();
                    boolean viewModelRemoveCardEventsNotNull = viewModelRemoveCardEvents != null;
                    if (viewModelRemoveCardEventsNotNull) {
                        viewModelRemoveCardEvents.emit(card);
                    }
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means any setter that runs during
            // this pass sets fresh bits that schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every view in this pass reflects the same card.
        CreditCardList.CardInfo card = this.mPresenter;

        String javaLangStringCardD = null;
        String androidDatabindingCollectionsEmptyListStringCardD = null;
        String androidDatabindingCollectionsEmptyListStringCardD2 = null;
        String androidDatabindingCollectionsEmptyListStringCardD1 = null;
        String javaLangStringCardD1 = null;
        boolean cardIsDefault = false;
        boolean cardIsExpired = false;
        boolean removeButtonEnabled = false;
        int cardStrokeColor = 0;
        int tvCardDefaultTvCardDefaultAndroidAttrColorEnbledColor8D1TvCardDefaultAndroidAttrColorDiabledColorCandroidColorColor9 = 0;
        int firstDividerColor = 0;
        int secondDividerColor = 0;
        int tvCardDefaultTvCardExpiredAndroidAttrColorDiabledColorCandroidColorColor9 = 0;
        int dateTextVisibility = 0;
        int statusTextVisibility = 0;
        int defaultMarkVisibility = 0;

        // Mask 5 means the card changed or a full rebind was requested. With a null card both
        // flags stay false, so the row is drawn as a non-default card not marked valid with null
        // texts.
        if ((dirtyFlags & 5) != 0) {

            if (card != null) {
                // read card.number
                javaLangStringCardD = card.getNumber();
                // read card.expirationDate
                androidDatabindingCollectionsEmptyListStringCardD = card.getExpirationDate();
                // read card.cardName
                androidDatabindingCollectionsEmptyListStringCardD2 = card.getCardName();
                // read card.isDefaultCard
                cardIsDefault = card.isDefaultCard();
                // read card.isValid (the first commit's card.isExpired: true for a card that can be used)
                cardIsExpired = card.isValid();
                // read card.cardSequence
                androidDatabindingCollectionsEmptyListStringCardD1 = String.valueOf(card.getCardSequence());
            }
            // record in the dirty flags which branch each condition took
            if ((dirtyFlags & 5) != 0) {
                if (cardIsDefault) {
                    // These extra bits go only into the local copy; the cancel-button expression
                    // below tests bit 8 to know that the non-default branch was taken.
                    dirtyFlags |= 16 | 256 | 1024 | 16384;
                } else {
                    dirtyFlags |= 8 | 128 | 512 | 8192;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (cardIsExpired) {
                    dirtyFlags |= 64 | 4096 | 65536 | 262144 | 1048576 | 4194304;
                } else {
                    dirtyFlags |= 32 | 2048 | 32768 | 131072 | 524288 | 2097152;
                }
            }
            // A default card gets a color1 outline, and any other card gets a transparent stroke,
            // so no border shows.
            cardStrokeColor = ViewDataBinding.getColorFromResource(this.cardView, cardIsDefault ? R.color.color1 : android.R.color.transparent);
            // The label comes from the cancel button's resources: card_default for the default
            // card and decide_card_default otherwise. The confirm button is enabled only for
            // non-default cards.
            javaLangStringCardD1 = cardIsDefault ? cancelButton.getResources().getString(R.string.card_default) : cancelButton.getResources().getString(R.string.decide_card_default);
            // 0 and 8 are View.VISIBLE and View.GONE, so the id text shows only on the default
            // card.
            defaultMarkVisibility = cardIsDefault ? 0 : 8;
            removeButtonEnabled = !cardIsDefault;
            // Valid cards use color10 for all three dividers and color12 for the card
            // background. Other cards use color9 dividers and a color10 background.
            tvCardDefaultTvCardExpiredAndroidAttrColorDiabledColorCandroidColorColor9 = ViewDataBinding.getColorFromResource(this.selectionIndicator, cardIsExpired ? R.color.color10 : R.color.color9);
            tvCardDefaultTvCardDefaultAndroidAttrColorEnbledColor8D1TvCardDefaultAndroidAttrColorDiabledColorCandroidColorColor9 = ViewDataBinding.getColorFromResource(this.cardView, cardIsExpired ? R.color.color12 : R.color.color10);
            firstDividerColor = ViewDataBinding.getColorFromResource(this.topDivider, cardIsExpired ? R.color.color10 : R.color.color9);
            secondDividerColor = ViewDataBinding.getColorFromResource(this.bottomDivider, cardIsExpired ? R.color.color10 : R.color.color9);
            // Valid cards show the date text and hide the status text. Other cards do the
            // reverse.
            statusTextVisibility = cardIsExpired ? 8 : 0;
            dateTextVisibility = cardIsExpired ? 0 : 8;
        }

        // Cancel is enabled only for a non-default valid card. For a default card the result is
        // !(true), which is false. For a non-default card bit 8 is set, so the result is
        // !(!valid): a valid card gives true and an invalid one gives false.
        boolean cardIsExpired_D1_1___cardIsDefaultD1_1_ = (dirtyFlags & 5) != 0 ? !(cardIsDefault ? true : (dirtyFlags & 8) != 0 ? !cardIsExpired : false) : false;

        if ((dirtyFlags & 5) != 0) {

            // Example: a default valid card shows card_default on a disabled cancel button, a
            // disabled confirm button, color10 dividers, a color12 background with a color1
            // outline, the date text and the id text.
            TextViewBindingAdapter.setText(this.cancelButton, javaLangStringCardD1);
            this.cancelButton.setEnabled(cardIsExpired_D1_1___cardIsDefaultD1_1_);
            this.confirmButton.setEnabled(removeButtonEnabled);
            TextViewBindingAdapter.setText(this.titleText, androidDatabindingCollectionsEmptyListStringCardD2);
            ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(firstDividerColor));
            ViewBindingAdapter.setBackground(this.bottomDivider, Converters.convertColorToDrawable(secondDividerColor));
            ViewBindingAdapter.setBackground(this.selectionIndicator, Converters.convertColorToDrawable(tvCardDefaultTvCardExpiredAndroidAttrColorDiabledColorCandroidColorColor9));
            this.cardView.setCardBackgroundColor(tvCardDefaultTvCardDefaultAndroidAttrColorEnbledColor8D1TvCardDefaultAndroidAttrColorDiabledColorCandroidColorColor9);
            this.cardView.setStrokeColor(cardStrokeColor);
            TextViewBindingAdapter.setText(this.priceText, javaLangStringCardD);
            TextViewBindingAdapter.setText(this.dateText, androidDatabindingCollectionsEmptyListStringCardD);
            this.dateText.setVisibility(dateTextVisibility);
            this.statusText.setVisibility(statusTextVisibility);
            TextViewBindingAdapter.setText(this.timeText, androidDatabindingCollectionsEmptyListStringCardD1);
            this.idText.setVisibility(defaultMarkVisibility);
        }
        // Listeners are attached only on a full rebind; they need no update when the card changes,
        // because onClick reads the card at click time.
        if ((dirtyFlags & 4) != 0) {

            this.cancelButton.setOnClickListener(this.firstClickListener);
            this.confirmButton.setOnClickListener(this.secondClickListener);
        }
    }
    private CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the mapped views in its declared order, so the index in each cast
        // decides which view backs which field.
        super(bindingComponent, root, 0
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (TextView) bindings[5]
                , (View) bindings[4]
                , (View) bindings[6]
                , (View) bindings[9]
                , (Guideline) bindings[15]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                , (TextView) bindings[2]
        );
        // Clearing the tags removes the markers that mapBindings read, and setRootTag then tags
        // the root with this binding.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.selectionIndicator.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.idText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll schedules the first pass, which is the pass that attaches
        // them to the buttons.
        this.secondClickListener = new CardClickHandler(this, 2);
        this.firstClickListener = new CardClickHandler(this, 1);
        invalidateAll();
    }
}
